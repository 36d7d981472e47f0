/*
 * Decodes one TextCFException at a given offset: a mask word, then only the fields whose bits are
 * set, in the fixed order the constructor follows. A field whose bit is clear keeps its default 0
 * or null, so callers test isSet or hasBulletIndex before trusting a value. size() reports the
 * bytes consumed, which StyleTextProps uses to step to the next character run.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import org.apache.poi.util.LittleEndian;

/**
 * [MS-PPT] 2.9.14 TextCFException: CFMasks (bold 0x1, italic 0x2, underline 0x4, shadow 0x10,
 * fehint 0x20, kumi 0x80, emboss 0x200, fHasStyle 0x3C00, typeface 0x10000, size 0x20000, colour
 * 0x40000, position 0x80000, pp10ext 0x100000, oldEATypeface 0x200000, ansiTypeface 0x400000,
 * symbolTypeface 0x800000, newEATypeface 0x1000000, csTypeface 0x2000000, pp11ext 0x4000000),
 * then fontStyle, fontRef, oldEAFontRef, ansiFontRef, symbolFontRef, fontSize, color, position,
 * pp10runid, newEAFontRef, csFontRef and pp11ext, each when its mask is set.
 */
public final class CharacterPropsRecord {
	private int masks;
	private int fontStyle;
	private short fontRef;
	private short oldAsianFontRef;
	private short ansiFontRef;
	private short symbolFontRef;
	private short fontSize;
	private ColorIndexStruct color;
	private short position;
	private int size;

	/** An empty record: no mask bit set. */
	public CharacterPropsRecord() {
		// Nothing.
	}

	public CharacterPropsRecord(final byte[] b, final int at) {
		masks = LittleEndian.getInt(b, at);
		int p = at + 4;
		// Any of the low 16 mask bits means the two-byte fontStyle word is present, because bold,
		// italic and the other style flags all share that word.
		if ((masks & 0xFFFF) != 0) {
			fontStyle = LittleEndian.getUShort(b, p);
			p += 2;
		}
		// The fields are read in stream order, not mask-bit order: fontRef (0x10000), then the
		// 0x200000, 0x400000 and 0x800000 font refs, and only then fontSize (0x20000); reordering
		// these blocks would shift every later field.
		if (isSet(0x10000)) {
			fontRef = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (isSet(0x200000)) {
			oldAsianFontRef = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (isSet(0x400000)) {
			ansiFontRef = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (isSet(0x800000)) {
			symbolFontRef = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (isSet(0x20000)) {
			fontSize = LittleEndian.getShort(b, p);
			p += 2;
		}
		if (isSet(0x40000)) {
			color = new ColorIndexStruct(LittleEndian.getInt(b, p));
			p += 4;
		}
		if (isSet(0x80000)) {
			position = LittleEndian.getShort(b, p);
			p += 2;
		}
		// The last four optional fields are stepped over without being stored but still counted,
		// so size stays right. For example, masks 0x30001 read fontStyle, fontRef and fontSize,
		// giving 4 + 2 + 2 + 2 = 10 bytes.
		p += (isSet(0x100000) ? 4 : 0) + (isSet(0x1000000) ? 2 : 0) + (isSet(0x2000000) ? 2 : 0)
				+ (isSet(0x4000000) ? 4 : 0);
		size = p - at;
	}

	/** The bytes this record takes. */
	public int size() {
		return size;
	}

	public boolean isSet(final int mask) {
		return (masks & mask) != 0;
	}

	public boolean isBold() {
		return (fontStyle & 1) != 0;
	}

	public boolean isItalic() {
		return (fontStyle & 2) != 0;
	}

	public boolean isUnderline() {
		return (fontStyle & 4) != 0;
	}

	/** fontStyle bit 8, unnamed in [MS-PPT], where strikethrough is kept. */
	public boolean isStrike() {
		return (fontStyle & 0x100) != 0;
	}

	public boolean hasBulletIndex() {
		return isSet(0x3C00);
	}

	/** fontStyle.pp9rt: the index into the StyleTextProp9Atom entries; 0 when absent. */
	public short getBulletIndex() {
		// Takes bits 10 to 13 of fontStyle, so fontStyle 0x0C01 gives index 3 with bold also set.
		return (short) ((fontStyle >> 10) & 0xF);
	}

	public short getFontRef() {
		return fontRef;
	}

	public short getOldAsianFontRef() {
		return oldAsianFontRef;
	}

	public short getAnsiFontRef() {
		return ansiFontRef;
	}

	public short getSymbolFontRef() {
		return symbolFontRef;
	}

	public short getFontSize() {
		return fontSize;
	}

	public ColorIndexStruct getColor() {
		return color;
	}

	public short getPosition() {
		return position;
	}
}
