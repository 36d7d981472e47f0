/*
 * Gives the integer ids under which a text style's PropertyBag holds its entries: paragraph
 * properties for each list level come from one base id, and chart label scale, alignment and
 * offsets have ids of their own.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * A text style: a list style (a:lstStyle) holds ObjectProperty(ParagraphProperties) under
 * DEFAULT_PARAGRAPH (a:defPPr) and DEFAULT_PARAGRAPH + n for a:lvlnpPr (n = 1 to 9); chart label
 * options use the ids from 3301.
 */
public final class TextStyleProperties extends PropertyBag {
	/**
	 * Level n of a:lvlnpPr sits at 804 + n, so level 1 is 805 and level 9 is 813, all below the
	 * label ids that start at 3301.
	 */
	public static final int DEFAULT_PARAGRAPH = 804;
	/** ProportionValue, the label scale. */
	public static final int SCALE = 3301;
	/** EnumProperty of a type.ParagraphAlignment, the label alignment. */
	public static final int ALIGNMENT = 3302;
	/** ProportionValue, the label offsets. */
	public static final int OFFSET_X = 3303, OFFSET_Y = 3304;
}
