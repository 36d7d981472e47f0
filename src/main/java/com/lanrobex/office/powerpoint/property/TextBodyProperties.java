package com.lanrobex.office.powerpoint.property;

/** Text body properties (a:bodyPr), keyed by the ids below; lengths in EMU. */
public final class TextBodyProperties extends PropertyBag {
	/** IntProperty, @rot in 60000ths of a degree. */
	public static final int ROTATION = 1901;
	/** BooleanProperty, @spcFirstLastPara. */
	public static final int FIRST_LAST_PARAGRAPH_SPACING = 1902;
	/** EnumProperty of a type.TextOverflow, @horzOverflow, @vertOverflow. */
	public static final int HORIZONTAL_OVERFLOW = 1903, VERTICAL_OVERFLOW = 1904;
	/** EnumProperty of a type.VerticalType, @vert. */
	public static final int VERTICAL_TYPE = 1905;
	/** BooleanProperty, @wrap: true for square, false for none. */
	public static final int WRAP = 1906;
	/** LengthProperty, @lIns, @tIns, @rIns, @bIns. */
	public static final int LEFT_INSET = 1907, TOP_INSET = 1908, RIGHT_INSET = 1909, BOTTOM_INSET = 1910;
	/** ShapeStyle (int), @numCol. */
	public static final int COLUMN_COUNT = 1911;
	/** LengthProperty, @spcCol. */
	public static final int COLUMN_SPACING = 1912;
	/** BooleanProperty, @rtlCol, @fromWordArt. */
	public static final int RIGHT_TO_LEFT_COLUMNS = 1913, FROM_WORD_ART = 1914;
	/** EnumProperty of a type.AnchorType, @anchor. */
	public static final int ANCHOR = 1915;
	/** BooleanProperty, @anchorCtr, @upright, @forceAA. */
	public static final int ANCHOR_CENTER = 1916, UPRIGHT = 1917, FORCE_ANTI_ALIAS = 1918;
	/** EnumProperty of a type.AutofitType. */
	public static final int AUTOFIT = 1919;
	/** Fraction, a:normAutofit @fontScale and @lnSpcReduction. */
	public static final int FONT_SCALE = 1920, LINE_SPACING_REDUCTION = 1921;
}
