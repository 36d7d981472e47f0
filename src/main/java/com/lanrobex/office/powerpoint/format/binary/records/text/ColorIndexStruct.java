/*
 * Wraps the raw four-byte value unchanged; the index byte is its top byte, value >>> 24, and the
 * colour channels sit below it.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/**
 * [MS-PPT] 2.12.2 ColorIndexStruct: red, green, blue and index bytes read as one little-endian
 * u32. index is 0 to 7 for a colour scheme entry, 0xFE for the RGB value and 0xFF for none.
 */
public final class ColorIndexStruct {
	private final int value;

	public ColorIndexStruct(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
