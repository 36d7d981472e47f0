/*
 * Resolves paragraph properties by searching a chain of three records for each attribute: the
 * text's own record, then the master level's, then master level 0's. The first record whose flag
 * for that attribute is set wins, and defaults fill in whatever no record has. RunPropsBuilder
 * shares the static helpers styleOf, levelOf, toArgb and find, so changing them changes run
 * properties too.
 */
package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.powerpoint.format.binary.records.scheme.ColorSchemeRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.ParagraphPropsRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyle;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyleLevel;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.property.CharacterBullet;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.NoBullet;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.ShapeStyle;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Paragraph properties of text that has no StyleTextPropAtom: from one master level's record,
 * the gaps filled from the master style of the text type (title for 0 and 6, body for 1, 5, 7
 * and 8, other for 4) at the level, then at its level 0.
 */
final class ParagraphPropsBuilder {
	/**
	 * Maps bullet font references, as Integer keys, to the objects stored under BULLET_FONT.
	 */
	private final Map fontMap;
	/**
	 * Resolves scheme colour indices in toArgb; it may be null, and then values are used as they
	 * are.
	 */
	private final ColorSchemeRecord colorMap;

	ParagraphPropsBuilder(final Map fontMap, final ColorSchemeRecord colorMap) {
		this.fontMap = fontMap;
		this.colorMap = colorMap;
	}

	/** The master style a text type inherits from, or null. */
	static TextMasterStyle styleOf(final int textType, final TextMasterStyle title,
			final TextMasterStyle body, final TextMasterStyle other) {
		if (0 == textType || 6 == textType) {
			return title;
		}
		// Types 2 and 3 and negative types get no style; every type of 5 or more other than 6 gets
		// body, so type 9 does as well.
		return 4 == textType ? other : 1 == textType || textType >= 5 ? body : null;
	}

	/** The style's level entry, or null past its levels. */
	static TextMasterStyleLevel levelOf(final TextMasterStyle style, final int level) {
		// Level 0 of a style with no levels also gives null.
		return style == null || level >= style.getLevelCount() ? null : style.getLevels()[level];
	}

	/** 0xAARRGGBB of a ColorIndexStruct value, scheme indices read from colorMap. */
	static int toArgb(final int value, final ColorSchemeRecord colorMap) {
		// A top byte below 8 picks a scheme colour; otherwise the low 24 bits are used directly as
		// a BGR colour.
		final int index = value >>> 24;
		final int bgr = index < 8 && colorMap != null ? colorMap.getColor(index) : value;
		// Swaps the low and high colour bytes and forces full alpha: 0x000000FF becomes
		// 0xFFFF0000, and 0x00FF0000 becomes 0xFF0000FF.
		return 0xFF000000 | (bgr & 0xFF) << 16 | bgr & 0xFF00 | bgr >> 16 & 0xFF;
	}

	private static int emu(final int masterUnits) {
		// 576 master units make 914400 EMU, so 288 give 457200; the float result is truncated
		// toward zero.
		return (int) (masterUnits / 576.0F * 914400.0F);
	}

	/** A spacing value: percent when positive, master units (1/8 pt) when negative. */
	private static LengthProperty spacing(final int value) {
		// Example: -96 gives 1200 in POINT units, 100 gives 100000 in PERCENT units, and 0 gives a
		// zero percentage.
		return value < 0 ? LengthProperty.create(LengthProperty.POINT, -value * 100 / 8)
				: LengthProperty.create(LengthProperty.PERCENT, value * 1000);
	}

	ParagraphProperties build(final int level, final int textType, final ParagraphPropsRecord pf,
			final TextMasterStyle title, final TextMasterStyle body, final TextMasterStyle other) {
		final TextMasterStyle style = styleOf(textType, title, body, other);
		final TextMasterStyleLevel atLevel = levelOf(style, level);
		final TextMasterStyleLevel atZero = levelOf(style, 0);
		// When level is 0, the last two entries are the same record, so that record is only tested
		// twice.
		final ParagraphPropsRecord[] chain = { pf,
				atLevel == null ? null : atLevel.getParagraphProperties(),
				atZero == null ? null : atZero.getParagraphProperties() };
		final ParagraphProperties out = new ParagraphProperties();
		final ParagraphPropsRecord margin = find(chain, ParagraphPropsRecord::hasLeftMargin);
		final ParagraphPropsRecord indent = find(chain, ParagraphPropsRecord::hasIndent);
		// Left margin and indent are searched separately, so each can come from a different
		// record; both default to 0.
		final int left = margin == null ? 0 : margin.getLeftMargin();
		out.set(ParagraphProperties.LEFT_MARGIN, LengthProperty.create(LengthProperty.EMU, emu(left)));
		// INDENT holds the first-line position relative to the margin: margin 576 with indent 288
		// gives LEFT_MARGIN 914400 and INDENT -457200 EMU.
		out.set(ParagraphProperties.INDENT,
				LengthProperty.create(LengthProperty.EMU, emu((indent == null ? 0 : indent.getIndent()) - left)));
		out.set(ParagraphProperties.LEVEL, ShapeStyle.create(level));
		final ParagraphPropsRecord align = find(chain, ParagraphPropsRecord::hasAlignment);
		// When no record has an alignment, ALIGNMENT is left unset instead of being given a
		// default.
		if (align != null) {
			out.set(ParagraphProperties.ALIGNMENT,
					EnumProperty.create(TextConverter.toAlignment(align.getAlignment())));
		}
		ParagraphPropsRecord r = find(chain, ParagraphPropsRecord::hasLineSpacing);
		// Line spacing defaults to 100, which is written as 100000 percent units; the space before
		// and after defaults to 0.
		out.set(ParagraphProperties.LINE_SPACING, spacing(r == null ? 100 : r.getLineSpacing()));
		r = find(chain, ParagraphPropsRecord::hasSpaceBefore);
		out.set(ParagraphProperties.SPACE_BEFORE, spacing(r == null ? 0 : r.getSpaceBefore()));
		r = find(chain, ParagraphPropsRecord::hasSpaceAfter);
		out.set(ParagraphProperties.SPACE_AFTER, spacing(r == null ? 0 : r.getSpaceAfter()));
		final ParagraphPropsRecord flags = find(chain, ParagraphPropsRecord::hasBulletFlags);
		final ParagraphPropsRecord bullet = find(chain, ParagraphPropsRecord::hasBulletChar);
		// The bullet flags and the bullet character are found independently, so the on-flag can
		// come from the text's record and the character from the master; if either is missing,
		// NoBullet is set.
		if (flags != null && flags.isBulletOn() && bullet != null) {
			out.set(ParagraphProperties.BULLET, CharacterBullet.create((char) bullet.getBulletChar()));
			// Colour, size and font count only from records where both the presence flag and the
			// on-flag are set; a record whose colour is present but off is skipped, and the search
			// goes on.
			r = find(chain, p -> p.hasBulletColor() && p.isBulletColorOn());
			out.set(ParagraphProperties.BULLET_COLOR, r == null ? ColorChoice.valueOf(SchemeColor.TextColor)
					: ColorChoice.fromRgb(toArgb(r.getBulletColor().getValue(), colorMap)));
			r = find(chain, p -> p.hasBulletSize() && p.isBulletSizeOn());
			// A size of 0 or less, or no size found, gives LengthProperty.DEFAULT; a size of 80
			// gives 80000 percent units.
			out.set(ParagraphProperties.BULLET_SIZE,
					r == null || r.getBulletSize() <= 0 ? LengthProperty.DEFAULT
							: LengthProperty.create(LengthProperty.PERCENT, r.getBulletSize() * 1000));
			r = find(chain, p -> p.hasBulletFont() && p.isBulletFontOn());
			// Without a font record, BULLET_FONT stays unset.
			if (r != null) {
				out.set(ParagraphProperties.BULLET_FONT,
						new ObjectProperty(fontMap.get(Integer.valueOf(r.getBulletFont()))));
			}
		} else {
			out.set(ParagraphProperties.BULLET, NoBullet.create());
		}
		return out;
	}

	/** The first record of the chain that test accepts, or null. */
	static <T> T find(final T[] chain, final Predicate<T> test) {
		// Null entries, which come from a missing style or level, are skipped.
		for (T r : chain) {
			if (r != null && test.test(r)) {
				return r;
			}
		}
		return null;
	}
}
