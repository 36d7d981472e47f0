/*
 * Holds a fixed piece of text, with its offset, its length and the runs that cover it; either run
 * can be null, as ParagraphSegment and RunSegment show.
 */
package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.powerpoint.format.binary.records.text.CharacterRun;
import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphRun;

/**
 * A piece of a shape's text with the paragraph and character runs that cover it, as
 * TextBodyWriter cuts the text; offset is its position in the text.
 */
class TextSegment {
	private final String text;
	/**
	 * ParagraphSegment, RunSegment and ParagraphRunSegment pass 0 here and text.length() as the
	 * length.
	 */
	private final int offset;
	private final int length;
	private final ParagraphRun paragraphRun;
	private final CharacterRun characterRun;

	TextSegment(final TextBodyWriter writer, final String text, final int offset, final int length,
			final ParagraphRun paragraphRun, final CharacterRun characterRun,
			final boolean paragraphSplit, final boolean runSplit) {
		this.text = text;
		this.offset = offset;
		this.length = length;
		this.paragraphRun = paragraphRun;
		this.characterRun = characterRun;
	}

	String getText() {
		return text;
	}

	int getOffset() {
		return offset;
	}

	int getLength() {
		return length;
	}

	ParagraphRun getParagraphRun() {
		return paragraphRun;
	}

	CharacterRun getCharacterRun() {
		return characterRun;
	}
}
