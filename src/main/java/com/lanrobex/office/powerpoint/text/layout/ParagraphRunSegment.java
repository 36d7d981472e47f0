/*
 * Fixes the segment at offset 0 covering all of text, with both a paragraph run and a character
 * run; both split flags are passed as false.
 */
package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.powerpoint.format.binary.records.text.CharacterRun;
import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphRun;

/** A paragraph piece paired with the character run that ends it. */
final class ParagraphRunSegment extends TextSegment {
	ParagraphRunSegment(final TextBodyWriter writer, final String text,
			final ParagraphRun paragraphRun, final CharacterRun characterRun) {
		super(writer, text, 0, text.length(), paragraphRun, characterRun, false, false);
	}
}
