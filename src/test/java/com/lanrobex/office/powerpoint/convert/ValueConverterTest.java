/*
 * Checks ValueConverter's mapping from DrawingML attribute tokens to the model's enum constants
 * and booleans. A null token, meaning the attribute is absent, takes a default. An unknown token
 * throws IllegalArgumentException. The last test resolves ColorChoice scheme colours through a
 * ChartDrawParams built from a theme array and a ColorMapping, which redirects text and background
 * slots to theme slots.
 */
package com.lanrobex.office.powerpoint.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.ColorMapping;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.graphics.enums.Alignment;
import com.lanrobex.office.powerpoint.graphics.enums.TileFlip;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.TabAlignment;
import com.lanrobex.office.powerpoint.property.type.AnchorType;
import com.lanrobex.office.powerpoint.property.type.AutoNumberStyle;
import com.lanrobex.office.powerpoint.property.type.FontAlignment;
import com.lanrobex.office.powerpoint.property.type.ParagraphAlignment;
import com.lanrobex.office.powerpoint.property.type.PlaceholderType;
import com.lanrobex.office.powerpoint.property.type.RunDecoration;
import com.lanrobex.office.powerpoint.property.type.StrikeType;
import com.lanrobex.office.powerpoint.property.type.VerticalType;


import org.junit.Test;

public class ValueConverterTest {

	@Test
	public void xmlNamesMapOntoTheModelsConstants() {
		assertEquals(PlaceholderType.CtrTitle, ValueConverter.toPlaceholderType("ctrTitle"));
		assertEquals(AutoNumberStyle.ArabicPeriod, ValueConverter.toAutoNumberScheme("arabicPeriod"));
		assertEquals(RunDecoration.WavyDbl, ValueConverter.toUnderline("wavyDbl"));
		assertEquals(VerticalType.Vert270, ValueConverter.toVerticalType("vert270"));
		// Abbreviated tokens map onto full constant names: "ctr" to Center, "justLow" to
		// JustifyLow.
		assertEquals(ParagraphAlignment.Center, ValueConverter.toParagraphAlignment("ctr"));
		assertEquals(ParagraphAlignment.JustifyLow, ValueConverter.toParagraphAlignment("justLow"));
		assertEquals(FontAlignment.Baseline, ValueConverter.toFontAlignment("base"));
		assertEquals(AnchorType.Distributed, ValueConverter.toAnchor("dist"));
		// Both the none and the double strike token map onto StrikeType constants, so noStrike is
		// a value and not a null.
		assertEquals(StrikeType.DOUBLE, ValueConverter.toStrike("dblStrike"));
		assertEquals(StrikeType.NONE, ValueConverter.toStrike("noStrike"));
		assertEquals(TabAlignment.Decimal, ValueConverter.toTabAlignment("dec"));
		assertEquals(Alignment.BottomRight, ValueConverter.toAlignment("br"));
		assertEquals(TileFlip.HorizontalVertical, ValueConverter.toTileFlip("xy"));
		assertEquals(SchemeColor.Accent2, ValueConverter.toSchemeColor("accent2"));
		// toOrientation gives a boolean: true for "vert", false for "horz".
		assertTrue(ValueConverter.toOrientation("vert"));
		assertFalse(ValueConverter.toOrientation("horz"));
	}

	@Test
	public void absentTileAttributesTakeTheSchemaDefaultsAndUnknownNamesFail() {
		// A null token stands for an absent attribute and yields TopLeft and None.
		assertEquals(Alignment.TopLeft, ValueConverter.toAlignment(null));
		assertEquals(TileFlip.None, ValueConverter.toTileFlip(null));
		// Reaching fail() means no exception was thrown. The empty catch is the passing path.
		try {
			ValueConverter.toParagraphAlignment("middle");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			ValueConverter.toPlaceholderType("nothing");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void schemeColoursResolveThroughTheSlidesMapping() {
		// The theme is indexed by SchemeColor ordinal, with twelve slots.
		int[] theme = new int[12];
		theme[SchemeColor.Dark1.ordinal()] = 0xFF111111;
		theme[SchemeColor.Light1.ordinal()] = 0xFFEEEEEE;
		// The mapping sends Text1 to Light1 instead of a dark slot, so a wrong lookup would show
		// up as 0xFF111111.
		ColorMapping inverted = new ColorMapping();
		inverted.setText1(SchemeColor.Light1);
		ChartDrawParams params = new ChartDrawParams(theme, inverted);
		assertEquals(0xFFEEEEEE, ColorChoice.valueOf(SchemeColor.Text1).resolveColor(params));
		// TextColor resolves through the same Text1 entry of the mapping.
		assertEquals(0xFFEEEEEE, ColorChoice.valueOf(SchemeColor.TextColor).resolveColor(params));
		// Dark1 names a theme slot directly and is not remapped.
		assertEquals(0xFF111111, ColorChoice.valueOf(SchemeColor.Dark1).resolveColor(params));
		// A fixed ARGB colour ignores the params and keeps its alpha byte of 0x80.
		assertEquals(0x80123456, ColorChoice.fromRgb(0x80123456).resolveColor(params));
	}
}
