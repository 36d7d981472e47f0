/*
 * Builds run properties from the same three-record chain as ParagraphPropsBuilder, using its
 * styleOf, levelOf, find and toArgb. Each attribute comes from the first record whose mask bit is
 * set, so bold can come from the text's own record while size comes from master level 0. Bold,
 * italic, underline, size and fill always get a value; the Latin font is set only when some record
 * carries one.
 */
package com.lanrobex.office.powerpoint.text.layout;

import com.lanrobex.office.powerpoint.format.binary.records.scheme.ColorSchemeRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.CharacterPropsRecord;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyle;
import com.lanrobex.office.powerpoint.format.binary.records.text.TextMasterStyleLevel;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.type.RunDecoration;

import java.util.Map;

/**
 * Run properties of text that has no StyleTextPropAtom: from one master level's record, the gaps
 * filled as ParagraphPropsBuilder fills them.
 */
final class RunPropsBuilder {
	private final Map fontMap;
	private final ColorSchemeRecord colorMap;

	RunPropsBuilder(final Map fontMap, final ColorSchemeRecord colorMap) {
		this.fontMap = fontMap;
		this.colorMap = colorMap;
	}

	RunProperties build(final int level, final int textType, final CharacterPropsRecord cf,
			final TextMasterStyle title, final TextMasterStyle body, final TextMasterStyle other) {
		final TextMasterStyle style = ParagraphPropsBuilder.styleOf(textType, title, body, other);
		final TextMasterStyleLevel atLevel = ParagraphPropsBuilder.levelOf(style, level);
		final TextMasterStyleLevel atZero = ParagraphPropsBuilder.levelOf(style, 0);
		final CharacterPropsRecord[] chain = { cf,
				atLevel == null ? null : atLevel.getCharacterProperties(),
				atZero == null ? null : atZero.getCharacterProperties() };
		final RunProperties out = new RunProperties();
		CharacterPropsRecord r = ParagraphPropsBuilder.find(chain, c -> c.isSet(0x1));
		// A record can have the bold bit set with bold off; that still ends the search, and the
		// result is false.
		out.set(RunProperties.BOLD, BooleanProperty.create(r != null && r.isBold()));
		r = ParagraphPropsBuilder.find(chain, c -> c.isSet(0x2));
		out.set(RunProperties.ITALIC, BooleanProperty.create(r != null && r.isItalic()));
		r = ParagraphPropsBuilder.find(chain, c -> c.isSet(0x4));
		// Only a single underline or none is produced; no other RunDecoration comes out of this
		// builder.
		out.set(RunProperties.UNDERLINE,
				EnumProperty.create(r != null && r.isUnderline() ? RunDecoration.Sng : RunDecoration.None));
		r = ParagraphPropsBuilder.find(chain, c -> c.isSet(0x20000));
		// The default size 18 becomes 1800, and a record with size 24 gives 2400.
		out.set(RunProperties.SIZE,
				LengthProperty.create(LengthProperty.POINT, (r == null ? 18 : r.getFontSize()) * 100));
		r = ParagraphPropsBuilder.find(chain, c -> c.isSet(0x40000));
		// Without a colour record, the fill holds ColorChoice.DEFAULT instead of a concrete
		// colour.
		out.set(RunProperties.FILL, new ImageFillPaint(r == null ? ColorChoice.DEFAULT
				: ColorChoice.fromRgb(ParagraphPropsBuilder.toArgb(r.getColor().getValue(), colorMap))));
		r = ParagraphPropsBuilder.find(chain, c -> c.isSet(0x10000));
		if (r != null) {
			// fontMap is looked up with an Integer key built from the font reference.
			out.set(RunProperties.LATIN_FONT, new ObjectProperty(fontMap.get(Integer.valueOf(r.getFontRef()))));
		}
		return out;
	}
}
