/*
 * A segment at offset 0 covering all of text, with a paragraph run and no character run.
 */
package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphRun;

/** A piece of text cut at a paragraph run's end. */
final class ParagraphSegment extends TextSegment {
	ParagraphSegment(final TextBodyWriter writer, final String text, final ParagraphRun run) {
		super(writer, text, 0, text.length(), run, null, false, false);
	}
}
