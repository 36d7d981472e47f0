/*
 * Reads a TextRulerAtom, keeping only the five levels' left margins and indents and skipping the
 * other fields by their sizes.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/**
 * [MS-PPT] 2.9.46 TextRulerAtom (0x0FA6): masks (fDefaultTabSize 0x1, fCLevels 0x2, fTabStops
 * 0x4, fLeftMargin1..5 0x8..0x80, fIndent1..5 0x100..0x1000), then cLevels, defaultTabSize, tabs
 * and leftMargin1, indent1, ... leftMargin5, indent5 when set.
 */
public final class TextRulerAtom {
	private final RulerLevels levels = new RulerLevels();

	public TextRulerAtom(final Record r) {
		final int masks = r.s32(0);
		// Skip the four mask bytes and the optional two-byte fields: masks 0x3 gives p = 4 + 2 + 2
		// = 8.
		int p = 4 + ((masks & 2) != 0 ? 2 : 0) + ((masks & 1) != 0 ? 2 : 0);
		if ((masks & 4) != 0) {
			p += 2 + 4 * r.u16(p);
		}
		for (int level = 0; level != 5; ++level) {
			// Margins go to even slots and indents to odd ones, so level 2's are values[4] and
			// values[5].
			if ((masks & (8 << level)) != 0) {
				levels.values[2 * level] = r.s16(p);
				p += 2;
			}
			if ((masks & (0x100 << level)) != 0) {
				levels.values[2 * level + 1] = r.s16(p);
				p += 2;
			}
		}
	}

	public RulerLevels getLevels() {
		return levels;
	}
}
