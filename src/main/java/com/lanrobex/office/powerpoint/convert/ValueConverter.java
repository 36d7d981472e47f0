/*
 * Static helpers that map attribute strings from slide, drawing and chart XML onto model enums and
 * values. Most delegate to byName, which capitalises the first letter and looks up the enum
 * constant. Values whose XML abbreviations differ from the constant names get explicit switches.
 * Some switches throw on unknown input while others fall back to a default, and only toAlignment
 * and toTileFlip accept null. Guide formulas, coordinates, scheme colours and pattern presets are
 * parsed by their own model types.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.geometry.path.Coordinate;
import com.lanrobex.office.powerpoint.geometry.path.FillMode;
import com.lanrobex.office.powerpoint.geometry.path.GuideFormula;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.graphics.chart.ChartKind;
import com.lanrobex.office.powerpoint.graphics.enums.Alignment;
import com.lanrobex.office.powerpoint.graphics.enums.BlipRef;
import com.lanrobex.office.powerpoint.graphics.enums.TileFlip;
import com.lanrobex.office.powerpoint.model.types.PathGradientPath;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextFont;
import com.lanrobex.office.powerpoint.property.FontDescriptor;
import com.lanrobex.office.powerpoint.property.TabAlignment;
import com.lanrobex.office.powerpoint.property.type.AnchorType;
import com.lanrobex.office.powerpoint.property.type.AutoNumberStyle;
import com.lanrobex.office.powerpoint.property.type.BarDirection;
import com.lanrobex.office.powerpoint.property.type.BlackWhiteMode;
import com.lanrobex.office.powerpoint.property.type.Capitalization;
import com.lanrobex.office.powerpoint.property.type.DashStyle;
import com.lanrobex.office.powerpoint.property.type.FontAlignment;
import com.lanrobex.office.powerpoint.property.type.Grouping;
import com.lanrobex.office.powerpoint.property.type.LabelFormat;
import com.lanrobex.office.powerpoint.property.type.LabelPosition;
import com.lanrobex.office.powerpoint.property.type.LayoutTarget;
import com.lanrobex.office.powerpoint.property.type.LineEndType;
import com.lanrobex.office.powerpoint.property.type.LineJoin;
import com.lanrobex.office.powerpoint.property.type.MarkerShape;
import com.lanrobex.office.powerpoint.property.type.OffsetType;
import com.lanrobex.office.powerpoint.property.type.ParagraphAlignment;
import com.lanrobex.office.powerpoint.property.type.PlaceholderSize;
import com.lanrobex.office.powerpoint.property.type.PlaceholderType;
import com.lanrobex.office.powerpoint.property.type.RunDecoration;
import com.lanrobex.office.powerpoint.property.type.StrikeType;
import com.lanrobex.office.powerpoint.property.type.TextOverflow;
import com.lanrobex.office.powerpoint.property.type.VerticalType;

/**
 * Turns DrawingML, PresentationML and chart attribute values into the model's values. Where an
 * enum constant is the XML name with a capital first letter, the name maps straight onto it; an
 * unknown name throws IllegalArgumentException.
 */
public final class ValueConverter {

	/**
	 * Private so the class is used only through its static methods.
	 */
	private ValueConverter() {
	}

	private static <E extends Enum<E>> E byName(Class<E> type, String xml) {
		// "solid" looks up Solid and "darkUpDiag" looks up DarkUpDiag. The rest of the name must
		// match the constant exactly. An empty string throws StringIndexOutOfBoundsException from
		// charAt(0), and null throws NullPointerException.
		return Enum.valueOf(type, Character.toUpperCase(xml.charAt(0)) + xml.substring(1));
	}

	/** A guide formula (a:gd/@fmla), such as "+- r 0 x1". */
	public static GuideFormula toGuideValue(String formula) {
		return GuideFormula.parse(formula);
	}

	/** An avLst formula already split on spaces, such as ["val", "50000"]. */
	public static GuideFormula toAdjustValue(String[] parts) {
		return GuideFormula.of(parts);
	}

	/** A coordinate or angle: a number or the name of a guide. */
	public static Coordinate toCoordinate(String value) {
		return Coordinate.parse(value);
	}

	public static FillMode toFillMode(String value) {
		// Unknown names throw IllegalArgumentException from Enum.valueOf, as in every byName-based
		// converter below.
		return byName(FillMode.class, value);
	}

	public static BlackWhiteMode toBlackWhiteMode(String value) {
		return byName(BlackWhiteMode.class, value);
	}

	public static TextOverflow toOverflow(String value) {
		return byName(TextOverflow.class, value);
	}

	public static VerticalType toVerticalType(String value) {
		return byName(VerticalType.class, value);
	}

	public static VerticalType toCellVerticalType(String value) {
		// Table cells use the same vertical-text values as text bodies, so this only delegates.
		return toVerticalType(value);
	}

	public static AnchorType toAnchor(String value) {
		// The abbreviations do not match the constant names, so byName cannot be used. An unknown
		// value throws, and null throws NullPointerException from the String switch.
		switch (value) {
		case "t":
			return AnchorType.Top;
		case "ctr":
			return AnchorType.Center;
		case "b":
			return AnchorType.Bottom;
		case "just":
			return AnchorType.Justified;
		case "dist":
			return AnchorType.Distributed;
		default:
			throw new IllegalArgumentException(value);
		}
	}

	public static LayoutTarget toLayoutTarget(String value) {
		return byName(LayoutTarget.class, value);
	}

	public static OffsetType toLayoutMode(String value) {
		return byName(OffsetType.class, value);
	}

	public static SchemeColor toSchemeColor(String value) {
		return SchemeColor.of(value);
	}

	public static PlaceholderType toPlaceholderType(String value) {
		return byName(PlaceholderType.class, value);
	}

	/** True for a vertical placeholder (p:ph/@orient="vert"). */
	public static boolean toOrientation(String value) {
		// Null, "horz" or any other value gives false, meaning horizontal.
		return "vert".equals(value);
	}

	public static PlaceholderSize toPlaceholderSize(String value) {
		return byName(PlaceholderSize.class, value);
	}

	public static BarDirection toDirection(String value) {
		return byName(BarDirection.class, value);
	}

	public static Grouping toGrouping(String value) {
		return byName(Grouping.class, value);
	}

	public static RunDecoration toUnderline(String value) {
		return byName(RunDecoration.class, value);
	}

	public static StrikeType toStrike(String value) {
		// Unlike most converters here, this never throws for an unknown string: "noStrike" and any
		// other value give NONE. Null still throws NullPointerException.
		switch (value) {
		case "sngStrike":
			return StrikeType.SINGLE;
		case "dblStrike":
			return StrikeType.DOUBLE;
		default:
			return StrikeType.NONE;
		}
	}

	public static Capitalization toCapitalization(String value) {
		return byName(Capitalization.class, value);
	}

	public static ParagraphAlignment toParagraphAlignment(String value) {
		// Every value outside the seven listed abbreviations throws, which includes null through
		// the String switch.
		switch (value) {
		case "l":
			return ParagraphAlignment.Left;
		case "ctr":
			return ParagraphAlignment.Center;
		case "r":
			return ParagraphAlignment.Right;
		case "just":
			return ParagraphAlignment.Justify;
		case "justLow":
			return ParagraphAlignment.JustifyLow;
		case "dist":
			return ParagraphAlignment.Distributed;
		case "thaiDist":
			return ParagraphAlignment.ThaiDistributed;
		default:
			throw new IllegalArgumentException(value);
		}
	}

	/** A chart label alignment (c:lblAlgn: l, ctr, r). */
	public static ParagraphAlignment toTextAlignment(String value) {
		// Chart label alignments share the paragraph abbreviations, so "l", "ctr" and "r" map as
		// they do for paragraphs. Any value outside the paragraph set throws.
		return toParagraphAlignment(value);
	}

	public static FontAlignment toFontAlignment(String value) {
		// "auto" is mapped explicitly, and an unknown value throws IllegalArgumentException.
		switch (value) {
		case "auto":
			return FontAlignment.Automatic;
		case "t":
			return FontAlignment.Top;
		case "ctr":
			return FontAlignment.Center;
		case "base":
			return FontAlignment.Baseline;
		case "b":
			return FontAlignment.Bottom;
		default:
			throw new IllegalArgumentException(value);
		}
	}

	public static AutoNumberStyle toAutoNumberScheme(String value) {
		return byName(AutoNumberStyle.class, value);
	}

	public static TabAlignment toTabAlignment(String value) {
		// "l" and every unrecognised value fall to Left, so an unknown tab type never throws. Null
		// does throw.
		switch (value) {
		case "ctr":
			return TabAlignment.Center;
		case "r":
			return TabAlignment.Right;
		case "dec":
			return TabAlignment.Decimal;
		default:
			return TabAlignment.Left;
		}
	}

	/** a:path/@path of a path gradient: circle, rect, shape. */
	public static PathGradientPath toPathType(String value) {
		// "rect" is special-cased because its constant is Rectangle. "circle" and "shape" go
		// through byName as Circle and Shape.
		return "rect".equals(value) ? PathGradientPath.Rectangle : byName(PathGradientPath.class, value);
	}

	/** a:tile/@algn; top left when absent. */
	public static Alignment toAlignment(String value) {
		// Null is handled before the switch because a String switch on null would throw.
		if (value == null) {
			return Alignment.TopLeft;
		}
		switch (value) {
		case "tl":
			return Alignment.TopLeft;
		case "t":
			return Alignment.Top;
		case "tr":
			return Alignment.TopRight;
		case "l":
			return Alignment.Left;
		case "ctr":
			return Alignment.Center;
		case "r":
			return Alignment.Right;
		case "bl":
			return Alignment.BottomLeft;
		case "b":
			return Alignment.Bottom;
		case "br":
			return Alignment.BottomRight;
		default:
			throw new IllegalArgumentException(value);
		}
	}

	/** a:tile/@flip; none when absent. */
	public static TileFlip toTileFlip(String value) {
		if (value == null || "none".equals(value)) {
			return TileFlip.None;
		}
		// "x" gives Horizontal and "y" gives Vertical. Any other value, "xy" included, gives
		// HorizontalVertical.
		return "x".equals(value) ? TileFlip.Horizontal : "y".equals(value) ? TileFlip.Vertical : TileFlip.HorizontalVertical;
	}

	/** a:pattFill/@prst. */
	public static BlipRef toBlipRef(String value) {
		return BlipRef.of(value);
	}

	/** Copies a text font's attributes (a:latin, a:ea, a:cs, a:sym, a:buFont) into font. */
	public static void applyFont(CTTextFont xml, FontDescriptor font) {
		// All four fields are overwritten, including with null when the XML attribute is absent,
		// so earlier values in font are not kept.
		font.typeface = xml.typeface;
		font.panose = xml.panose;
		font.pitchFamily = xml.pitchFamily;
		font.charset = xml.charset;
	}

	public static ChartKind toChartKind(String value) {
		return byName(ChartKind.class, value);
	}

	public static LineEndType toLineEnd(String value) {
		return byName(LineEndType.class, value);
	}

	public static LineJoin toLineJoin(String value) {
		return byName(LineJoin.class, value);
	}

	public static MarkerShape toMarkerShape(String value) {
		return byName(MarkerShape.class, value);
	}

	/** c:marker of a line chart: markers chosen automatically, or none. */
	public static MarkerShape toMarker(boolean shown) {
		// true gives Auto, leaving the shape to the renderer; false gives None.
		return shown ? MarkerShape.Auto : MarkerShape.None;
	}

	public static DashStyle toDashStyle(String value) {
		return byName(DashStyle.class, value);
	}

	public static LabelPosition toLabelPosition(String value) {
		return byName(LabelPosition.class, value);
	}

	public static LabelFormat toLabelFormat(String value) {
		return byName(LabelFormat.class, value);
	}
}
