/*
 * Decodes one TextPFException at a given offset: a mask word, then each present field in stream
 * order, which differs from mask-bit order. Each hasX tests the mask bit that put a field in the
 * stream, while each isX tests a flag inside a shared word, so a caller checks both. size() gives
 * the bytes consumed, letting StyleTextProps find the next paragraph run.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import org.apache.poi.util.LittleEndian;

/**
 * [MS-PPT] 2.9.20 TextPFException: PFMasks, then each field whose mask bit is set, in the order
 * bulletFlags, bulletChar, bulletFontRef, bulletSize, bulletColor, textAlignment, lineSpacing,
 * spaceBefore, spaceAfter, leftMargin, indent, defaultTabSize, tabStops, fontAlign, wrapFlags,
 * textDirection.
 */
public final class ParagraphPropsRecord {
	private int masks;
	private int bulletFlags;
	private short bulletChar;
	private short bulletFont;
	private short bulletSize;
	private ColorIndexStruct bulletColor;
	private int alignment;
	private short lineSpacing;
	private short spaceBefore;
	private short spaceAfter;
	private short leftMargin;
	private short indent;
	private short defaultTabSize;
	private TabStops tabStops;
	private int fontAlignment;
	private int wrapFlags;
	private int textDirection;
	private int size;

	/** An empty record: no mask bit set. */
	public ParagraphPropsRecord() {
		// Nothing.
	}

	public ParagraphPropsRecord(final byte[] b, final int at) {
		masks = LittleEndian.getInt(b, at);
		int p = at + 4;
		// The four low mask bits share one bulletFlags word; any of them set means the word is
		// present, and the isBullet methods read its bits 0 to 3.
		if ((masks & 0xF) != 0) {
			bulletFlags = LittleEndian.getUShort(b, p);
			p += 2;
		}
		// Stream order is not mask order: bulletChar (0x80) comes before bulletFont (0x10),
		// bulletSize (0x40) and bulletColor (0x20), so reordering these blocks would shift every
		// later field.
		if (has(0x80)) {
			bulletChar = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (has(0x10)) {
			bulletFont = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (has(0x40)) {
			bulletSize = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (has(0x20)) {
			bulletColor = new ColorIndexStruct(LittleEndian.getInt(b, p));
			p += 4;
		}
		if (has(0x800)) {
			alignment = LittleEndian.getUShort(b, p);
			p += 2;
		}
		if (has(0x1000)) {
			lineSpacing = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (has(0x2000)) {
			spaceBefore = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (has(0x4000)) {
			spaceAfter = LittleEndian.getShort(b, p);
			p += 2;
		}
		// leftMargin (0x100) follows the spacing fields and precedes indent (0x400), again out of
		// mask-bit order.
		if (has(0x100)) {
			leftMargin = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (has(0x400)) {
			indent = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (has(0x8000)) {
			defaultTabSize = LittleEndian.getShort(b, p);
			p += 2;
		}
		// The tab stops have a variable width, taken from TabStops.size(); three stops add 2 + 12
		// = 14 bytes.
		if (has(0x100000)) {
			tabStops = new TabStops(b, p);
			p += tabStops.size();
		}
		if (has(0x10000)) {
			fontAlignment = LittleEndian.getUShort(b, p);
			p += 2;
		}
		// Mask bits 17 to 19 share one wrapFlags word, read once when any of them is set;
		// isRightToLeft, isWordWrap and isHangingPunctuation read its bits 0 to 2.
		if ((masks & 0xE0000) != 0) {
			wrapFlags = LittleEndian.getUShort(b, p);
			p += 2;
		}
		if (has(0x200000)) {
			textDirection = LittleEndian.getUShort(b, p);
			p += 2;
		}
		// For example, masks 0x1801 read bulletFlags, alignment and lineSpacing, giving 4 + 2 + 2
		// + 2 = 10 bytes.
		size = p - at;
	}

	/** The bytes this record takes. */
	public int size() {
		return size;
	}

	private boolean has(final int mask) {
		return (masks & mask) != 0;
	}

	public boolean hasBulletFlags() {
		return (masks & 0xF) != 0;
	}

	/**
	 * Holds a value only when hasBulletFlags is true; otherwise it stays 0.
	 */
	public int getBulletFlags() {
		return bulletFlags;
	}

	public boolean isBulletOn() {
		return (bulletFlags & 1) != 0;
	}

	public boolean hasBulletFont() {
		return has(0x10);
	}

	public boolean isBulletFontOn() {
		return (bulletFlags & 2) != 0;
	}

	public short getBulletFont() {
		return bulletFont;
	}

	public boolean hasBulletColor() {
		return has(0x20);
	}

	public boolean isBulletColorOn() {
		return (bulletFlags & 4) != 0;
	}

	public ColorIndexStruct getBulletColor() {
		return bulletColor;
	}

	public boolean hasBulletSize() {
		return has(0x40);
	}

	public boolean isBulletSizeOn() {
		return (bulletFlags & 8) != 0;
	}

	public short getBulletSize() {
		return bulletSize;
	}

	public boolean hasBulletChar() {
		return has(0x80);
	}

	public short getBulletChar() {
		return bulletChar;
	}

	public boolean hasLeftMargin() {
		return has(0x100);
	}

	public short getLeftMargin() {
		return leftMargin;
	}

	public boolean hasIndent() {
		return has(0x400);
	}

	public short getIndent() {
		return indent;
	}

	public boolean hasAlignment() {
		return has(0x800);
	}

	public int getAlignment() {
		return alignment;
	}

	public boolean hasLineSpacing() {
		return has(0x1000);
	}

	public short getLineSpacing() {
		return lineSpacing;
	}

	public boolean hasSpaceBefore() {
		return has(0x2000);
	}

	public short getSpaceBefore() {
		return spaceBefore;
	}

	public boolean hasSpaceAfter() {
		return has(0x4000);
	}

	public short getSpaceAfter() {
		return spaceAfter;
	}

	/** defaultTabSize. */
	public boolean hasTextIndent() {
		return has(0x8000);
	}

	/**
	 * Returns the defaultTabSize value that hasTextIndent guards, or 0 when it is absent.
	 */
	public short getTextIndent() {
		return defaultTabSize;
	}

	public boolean hasFontAlignment() {
		return has(0x10000);
	}

	public int getFontAlignment() {
		return fontAlignment;
	}

	/** wrapFlags.charWrap (mask bit 17). */
	public boolean hasRightToLeft() {
		return has(0x20000);
	}

	/**
	 * Reads bit 0 of wrapFlags, which holds a value only when one of mask bits 17 to 19 was set.
	 */
	public boolean isRightToLeft() {
		return (wrapFlags & 1) != 0;
	}

	public boolean hasWordWrap() {
		return has(0x40000);
	}

	public boolean isWordWrap() {
		return (wrapFlags & 2) != 0;
	}

	/** wrapFlags.overflow. */
	public boolean hasHangingPunctuation() {
		return has(0x80000);
	}

	public boolean isHangingPunctuation() {
		return (wrapFlags & 4) != 0;
	}

	public boolean hasTabStops() {
		return has(0x100000);
	}

	public TabStops getTabStops() {
		return tabStops;
	}

	public boolean hasTextDirection() {
		return has(0x200000);
	}

	public int getTextDirection() {
		return textDirection;
	}
}
