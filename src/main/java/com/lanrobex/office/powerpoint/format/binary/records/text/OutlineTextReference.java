/*
 * Reads the index once, at construction, as a signed 32-bit value from the start of the body.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/** [MS-PPT] 2.9.80 OutlineTextRefAtom (0x0F9E): the index of the text in the slide's SlideListWithText group. */
public final class OutlineTextReference {
	private final int index;

	public OutlineTextReference(final Record r) {
		index = r.s32(0);
	}

	public int getIndex() {
		return index;
	}
}
