/*
 * Immutable pair of an auto-number scheme and its start number, built by BulletNumbering from the
 * two fields it reads.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] 2.9.29 TextAutoNumberScheme: scheme (TextAutoNumberSchemeEnum) and startNum. */
public final class AutoNumberSchemeRecord {
	private final int scheme;
	private final short startNumber;

	public AutoNumberSchemeRecord(final int scheme, final short startNumber) {
		this.scheme = scheme;
		this.startNumber = startNumber;
	}

	public int getScheme() {
		return scheme;
	}

	public short getStartNumber() {
		return startNumber;
	}
}
