/*
 * Reads the two fields once, at construction, and answers each presence question by testing one
 * bit of flags, so flags 0x29 makes hasDate, hasSlideNumber and hasFooter true.
 */
package com.lanrobex.office.powerpoint.format.binary.records.document.header;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/**
 * [MS-PPT] 2.4.15.2 HeadersFootersAtom (0x0FDA): formatId and flags (fHasDate 0x1, fHasTodayDate
 * 0x2, fHasUserDate 0x4, fHasSlideNumber 0x8, fHasHeader 0x10, fHasFooter 0x20).
 */
public final class HeadersFootersAtom {
	private final short formatId;
	private final int flags;

	public HeadersFootersAtom(final Record r) {
		// formatId is read signed from the first two bytes and flags unsigned from the next two.
		formatId = r.s16(0);
		flags = r.u16(2);
	}

	public short getFormatId() {
		return formatId;
	}

	public boolean hasDate() {
		return (flags & 1) != 0;
	}

	public boolean hasTodayDate() {
		return (flags & 2) != 0;
	}

	public boolean hasUserDate() {
		return (flags & 4) != 0;
	}

	public boolean hasSlideNumber() {
		return (flags & 8) != 0;
	}

	public boolean hasFooter() {
		return (flags & 0x20) != 0;
	}
}
