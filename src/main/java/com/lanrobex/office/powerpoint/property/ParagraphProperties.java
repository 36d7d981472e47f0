package com.lanrobex.office.powerpoint.property;

/**
 * Paragraph properties (a:pPr, a:lvlNpPr), keyed by the ids below. Lengths are EMU unless said;
 * spacings are LengthProperty.PERCENT (a:spcPct) or LengthProperty.POINT (a:spcPts).
 */
public final class ParagraphProperties extends PropertyBag {
	/** LengthProperty, @marL, @marR. */
	public static final int LEFT_MARGIN = 201, RIGHT_MARGIN = 202;
	/** ShapeStyle (int), @lvl: 0 to 8. */
	public static final int LEVEL = 203;
	/** LengthProperty, @indent: first line, relative to the left margin. */
	public static final int INDENT = 204;
	/** EnumProperty of a type.ParagraphAlignment, @algn. */
	public static final int ALIGNMENT = 205;
	/** LengthProperty, @defTabSz. */
	public static final int DEFAULT_TAB_SIZE = 206;
	/** BooleanProperty, @rtl. */
	public static final int RIGHT_TO_LEFT = 207;
	/** BooleanProperty, @eaLnBrk. */
	public static final int EAST_ASIAN_LINE_BREAK = 208;
	/** EnumProperty of a type.FontAlignment, @fontAlgn. */
	public static final int FONT_ALIGNMENT = 209;
	/** BooleanProperty, @latinLnBrk: true lets a Latin word break across lines. */
	public static final int LATIN_LINE_BREAK = 210;
	/** BooleanProperty, @hangingPunct. */
	public static final int HANGING_PUNCTUATION = 211;
	/** LengthProperty (PERCENT or POINT): a:lnSpc, a:spcBef, a:spcAft. */
	public static final int LINE_SPACING = 212, SPACE_BEFORE = 213, SPACE_AFTER = 214;
	/** ColorChoice, a:buClr (the text colour for a:buClrTx). */
	public static final int BULLET_COLOR = 215;
	/** LengthProperty: PERCENT (a:buSzPct), POINT (a:buSzPts) or LengthProperty.DEFAULT (a:buSzTx). */
	public static final int BULLET_SIZE = 216;
	/** ObjectProperty of a FontDescriptor (FontDescriptor.DEFAULT for a:buFontTx). */
	public static final int BULLET_FONT = 217;
	/** A Bullets kind: NoBullet, AutoNumberBullet, CharacterBullet or Bullets.PICTURE. */
	public static final int BULLET = 218;
	/** TabStopList, a:tabLst, sorted by position. */
	public static final int TAB_STOPS = 219;
	/** ObjectProperty of RunProperties: a:defRPr, and a:endParaRPr (the empty end of a paragraph). */
	public static final int DEFAULT_RUN_PROPERTIES = 220, END_RUN_PROPERTIES = 221;
}
