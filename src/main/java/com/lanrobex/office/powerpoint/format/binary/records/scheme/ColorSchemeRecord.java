/*
 * Reads up to eight four-byte colours; a body shorter than 32 bytes fills only the whole entries
 * it holds, so 10 bytes fill entries 0 and 1 and leave the rest 0.
 */
package com.lanrobex.office.powerpoint.format.binary.records.scheme;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/**
 * [MS-PPT] 2.12.6 SlideSchemeColorSchemeAtom (0x07F0, instance 1): eight ColorStruct entries
 * (background, text, shadow, title text, fill, accent 1 to 3).
 */
public final class ColorSchemeRecord {
	private final int[] colors = new int[8];

	public ColorSchemeRecord(final Record r) {
		for (int i = 0; i != 8 && 4 * i + 4 <= r.length; ++i) {
			colors[i] = r.s32(4 * i);
		}
	}

	/** Entry index as 0x00BBGGRR, the byte order of a ColorIndexStruct. */
	public int getColor(final int index) {
		// An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		return colors[index];
	}
}
