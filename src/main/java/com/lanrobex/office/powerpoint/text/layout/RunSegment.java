/*
 * A segment at offset 0 covering all of text, with a character run and no paragraph run.
 */
package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.powerpoint.format.binary.records.text.CharacterRun;

/** A piece of text cut at a character run's end. */
final class RunSegment extends TextSegment {
	RunSegment(final TextBodyWriter writer, final String text, final CharacterRun run) {
		super(writer, text, 0, text.length(), null, run, false, false);
	}
}
