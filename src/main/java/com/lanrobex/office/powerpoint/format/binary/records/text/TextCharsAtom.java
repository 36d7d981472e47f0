/*
 * Decodes the body as UTF-16LE once and keeps the characters; Record.utf16 drops an odd last byte.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/** [MS-PPT] 2.9.2 TextCharsAtom (0x0FA0): UTF-16LE text; 0x0D ends a paragraph, 0x0B breaks a line. */
public final class TextCharsAtom {
	private final char[] characters;

	public TextCharsAtom(final Record r) {
		characters = r.utf16().toCharArray();
	}

	public char[] getCharacters() {
		return characters;
	}
}
