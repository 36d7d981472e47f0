/*
 * Reads one value from a TextHeaderAtom record: the text type, a signed 32-bit number at the start
 * of the record body.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/** [MS-PPT] 2.9.1 TextHeaderAtom (0x0F9F): textType (0 title, 1 body, 2 notes, 4 other, 5-8 centre/half/quarter). */
public final class TextHeaderAtom {
	private final int textType;

	public TextHeaderAtom(final Record r) {
		textType = r.s32(0);
	}

	public int getTextType() {
		return textType;
	}
}
