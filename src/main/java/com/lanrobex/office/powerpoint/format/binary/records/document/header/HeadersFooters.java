/*
 * Scans the children of a headers/footers container once, keeping the flags atom and the CString
 * atoms of instance 0 and 2; CStrings of other instances and records of other types are passed
 * over. When a kind appears twice the last one wins, and a kind that is absent leaves its getter
 * returning null.
 */
package com.lanrobex.office.powerpoint.format.binary.records.document.header;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/**
 * [MS-PPT] 2.4.15.1 HeadersFootersContainer (0x0FD9): a HeadersFootersAtom and the CString atoms
 * of the user date (instance 0), header (1) and footer (2).
 */
public final class HeadersFooters {
	private HeadersFootersAtom atom;
	private CString userDate;
	private CString footer;

	public HeadersFooters(final Record container) {
		for (Record r : container.children()) {
			if (r.type == 0x0FDA) {
				atom = new HeadersFootersAtom(r);
			} else if (r.type == 0x0FBA && r.instance == 0) {
				userDate = new CString(r);
			} else if (r.type == 0x0FBA && r.instance == 2) {
				footer = new CString(r);
			}
		}
	}

	public HeadersFootersAtom getAtom() {
		return atom;
	}

	public CString getUserDate() {
		return userDate;
	}

	public CString getFooter() {
		return footer;
	}
}
