/*
 * Holds the atoms that follow one TextHeaderAtom in a slide's text group. The header is fixed at
 * construction; the other fields are package-private and stay null until OutlineTextStore sets
 * them as it meets the matching atoms, so a getter returns null when its atom is absent.
 */
package com.lanrobex.office.powerpoint.format.binary.records.document.outline;

import com.lanrobex.office.powerpoint.format.binary.records.text.StyleTextProps;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextCharsAtom;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextHeaderAtom;

/** One text of a SlideListWithText group: its header, characters and style runs. */
public final class OutlineTextEntry {
	final TextHeaderAtom header;
	TextCharsAtom textChars;
	TextBytesAtom textBytes;
	StyleTextProps styleTextProps;

	OutlineTextEntry(final TextHeaderAtom header) {
		this.header = header;
	}

	public TextHeaderAtom getHeader() {
		return header;
	}

	public TextCharsAtom getTextChars() {
		return textChars;
	}

	public TextBytesAtom getTextBytes() {
		return textBytes;
	}

	public StyleTextProps getStyleTextProps() {
		return styleTextProps;
	}
}
