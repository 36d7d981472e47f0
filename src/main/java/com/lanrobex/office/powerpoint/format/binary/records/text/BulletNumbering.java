/*
 * Parses the optional bullet fields of one TextPFException9 at a given offset and records how many
 * bytes it used. Each field is present only when its mask bit is set, so the fields are read in a
 * fixed order and p advances past each present field.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import org.apache.poi.util.LittleEndian;

/**
 * [MS-PPT] 2.9.24 TextPFException9: masks, then bulletBlipRef (0x800000), fBulletHasAutoNumber
 * (0x2000000) and bulletAutoNumberScheme (0x1000000) when set.
 */
public final class BulletNumbering {
	private final int masks;
	private int type;
	private AutoNumberSchemeRecord scheme;
	final int size;

	BulletNumbering(final byte[] b, final int at) {
		masks = LittleEndian.getInt(b, at);
		// The blip reference, when present, is stepped over and not stored.
		int p = at + 4 + ((masks & 0x800000) != 0 ? 2 : 0);
		if (hasType()) {
			type = LittleEndian.getUShort(b, p);
			p += 2;
		}
		if (hasScheme()) {
			scheme = new AutoNumberSchemeRecord(LittleEndian.getUShort(b, p), LittleEndian.getShort(b, p + 2));
			p += 4;
		}
		// size tells the caller where the next structure starts; with all three bits set it is 4 +
		// 2 + 2 + 4 = 14 bytes.
		size = p - at;
	}

	public boolean hasType() {
		return (masks & 0x2000000) != 0;
	}

	/** fBulletHasAutoNumber: 1 when the bullet is a number. */
	public int getType() {
		return type;
	}

	public boolean hasScheme() {
		return (masks & 0x1000000) != 0;
	}

	public AutoNumberSchemeRecord getScheme() {
		return scheme;
	}
}
