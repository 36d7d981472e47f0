package com.lanrobex.office.powerpoint.property;

/**
 * Character properties of one run (a:rPr), keyed by the ids below. Sizes: SIZE and SPACING in
 * LengthProperty.POINT (1/100 pt), KERNING likewise, BASELINE in LengthProperty.PERCENT.
 */
public final class RunProperties extends PropertyBag {
	/** BooleanProperty, a:rPr/@kumimoji. */
	public static final int KUMIMOJI = 101;
	/** StringProperty, @lang. */
	public static final int LANGUAGE = 102;
	/** StringProperty, @altLang. */
	public static final int ALT_LANGUAGE = 103;
	/** LengthProperty (POINT), @sz. */
	public static final int SIZE = 104;
	/** BooleanProperty, @b. */
	public static final int BOLD = 105;
	/** BooleanProperty, @i. */
	public static final int ITALIC = 106;
	/** Fill of the glyphs (the text colour is a solid fill). */
	public static final int FILL = 107;
	/** ObjectProperty of a LineFormat, a:ln (glyph outline). */
	public static final int OUTLINE = 108;
	/** EnumProperty of a type.RunDecoration, @u. */
	public static final int UNDERLINE = 110;
	/** ObjectProperty of an Effect, a:effectLst or a:effectDag; Effect.NONE when the run has none. */
	public static final int EFFECTS = 111;
	/** Fill behind the text, a:highlight (Fill.NONE when absent on purpose). */
	public static final int HIGHLIGHT = 112;
	/** EnumProperty of a type.StrikeType, @strike. */
	public static final int STRIKE = 113;
	/** LengthProperty (POINT), @kern: the smallest size that is kerned. */
	public static final int KERNING = 115;
	/** EnumProperty of a type.Capitalization, @cap. */
	public static final int CAPITALIZATION = 116;
	/** LengthProperty (POINT), @spc: extra space between characters. */
	public static final int SPACING = 117;
	/** BooleanProperty, @normalizeH. */
	public static final int NORMALIZE_HEIGHT = 118;
	/** LengthProperty (PERCENT), @baseline: superscript above 0, subscript below. */
	public static final int BASELINE = 119;
	/** BooleanProperty, @noProof, @dirty, @err, @smtClean. */
	public static final int NO_PROOF = 120, DIRTY = 121, ERROR = 122, SMART_TAG_CLEAN = 123;
	/** ShapeStyle (int), @smtId. */
	public static final int SMART_TAG_ID = 124;
	/** ReferenceProperty, @bmk. */
	public static final int BOOKMARK = 125;
	/** ObjectProperty of a FontDescriptor: a:latin, a:ea, a:cs, a:sym. */
	public static final int LATIN_FONT = 126, EAST_ASIAN_FONT = 127, COMPLEX_SCRIPT_FONT = 128, SYMBOL_FONT = 129;
	/** EnumProperty of a type.RunType; absent for a plain text run. */
	public static final int RUN_TYPE = 132;
}
