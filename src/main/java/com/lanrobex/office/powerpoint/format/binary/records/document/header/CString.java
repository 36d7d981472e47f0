/*
 * Decodes the whole body of the record into a String once, at construction, through Record.utf16.
 */
package com.lanrobex.office.powerpoint.format.binary.records.document.header;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/** [MS-PPT] 2.2.7 CString (0x0FBA): UTF-16LE text. */
public final class CString {
	private final String text;

	public CString(final Record r) {
		text = r.utf16();
	}

	public String getText() {
		return text;
	}
}
