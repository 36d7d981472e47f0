/*
 * Parses a TextMasterStyleAtom into up to five levels. Each level is a ParagraphPropsRecord
 * followed by a CharacterPropsRecord, read straight from the record bytes, and the size each one
 * reports moves the read position on.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import com.lanrobex.office.powerpoint.format.binary.records.Record;

/**
 * [MS-PPT] 2.9.32 TextMasterStyleAtom (0x0FA3): recInstance is the text type; cLevels (u16), then
 * the levels. There is always at least one level, empty when the record has none.
 */
public final class TextMasterStyle {
	private final int textType;
	private final int levelCount;
	private final TextMasterStyleLevel[] levels;

	public TextMasterStyle(final Record r) {
		textType = r.instance;
		// A count above five is cut to five.
		levelCount = Math.min(r.u16(0), 5);
		levels = new TextMasterStyleLevel[Math.max(levelCount, 1)];
		levels[0] = new TextMasterStyleLevel(0, new ParagraphPropsRecord(), new CharacterPropsRecord());
		// p indexes r.data, where the property records read, so body-relative reads such as u16
		// take p - r.offset.
		int p = r.offset + 2;
		for (int i = 0; i != levelCount; ++i) {
			int level = i;
			if (textType >= 5) {
				level = r.u16(p - r.offset);
				p += 2;
			}
			final ParagraphPropsRecord pf = new ParagraphPropsRecord(r.data, p);
			p += pf.size();
			final CharacterPropsRecord cf = new CharacterPropsRecord(r.data, p);
			p += cf.size();
			levels[i] = new TextMasterStyleLevel(level, pf, cf);
		}
	}

	public int getTextType() {
		return textType;
	}

	public int getLevelCount() {
		return levelCount;
	}

	public TextMasterStyleLevel[] getLevels() {
		return levels;
	}
}
