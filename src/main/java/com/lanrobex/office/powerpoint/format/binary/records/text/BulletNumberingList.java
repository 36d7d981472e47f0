/*
 * Parses StyleTextProp9 entries back to back from the record body, each entry's size giving the
 * offset of the next.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

import java.util.ArrayList;
import java.util.List;

/** [MS-PPT] 2.9.22 StyleTextProp9Atom (0x0FAC): StyleTextProp9 entries to the end of the record. */
public final class BulletNumberingList {
	private final BulletNumberingEntry[] entries;

	public BulletNumberingList(final Record r) {
		final List<BulletNumberingEntry> list = new ArrayList<>();
		// At least 12 bytes must remain, the size of the smallest entry (three mask words with no
		// optional fields), so a shorter tail is ignored.
		for (int p = r.offset; p + 12 <= r.end(); ) {
			final BulletNumberingEntry e = new BulletNumberingEntry(r.data, p);
			list.add(e);
			p += e.size;
		}
		entries = list.toArray(new BulletNumberingEntry[0]);
	}

	public BulletNumberingEntry[] getEntries() {
		return entries;
	}
}
