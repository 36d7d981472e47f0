/*
 * Measures one StyleTextProp9 so the list can find the next entry, keeping only its bullet
 * numbering.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import org.apache.poi.util.LittleEndian;

/** [MS-PPT] 2.9.23 StyleTextProp9: pf9, cf9 and si (TextSIException), of which pf9 is kept. */
public final class BulletNumberingEntry {
	private final BulletNumbering numbering;
	final int size;

	BulletNumberingEntry(final byte[] b, final int at) {
		numbering = new BulletNumbering(b, at);
		int p = at + numbering.size;
		// Steps over the cf9 mask word and, when its bit 0x100000 is set, four more bytes.
		p += 4 + ((LittleEndian.getInt(b, p) & 0x100000) != 0 ? 4 : 0);
		final int si = LittleEndian.getInt(b, p);
		// Each set bit of si & 0x47 adds a two-byte field and bit 0x20 a four-byte one; bit 0x200
		// adds a u32 count followed by that many four-byte items.
		p += 4 + Integer.bitCount(si & 0x47) * 2 + ((si & 0x20) != 0 ? 4 : 0);
		if ((si & 0x200) != 0) {
			p += 4 + 4 * LittleEndian.getInt(b, p);
		}
		size = p - at;
	}

	public BulletNumbering getNumbering() {
		return numbering;
	}
}
