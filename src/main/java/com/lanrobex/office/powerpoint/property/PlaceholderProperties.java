package com.lanrobex.office.powerpoint.property;

/** A shape's placeholder (p:ph), keyed by the ids below. */
public final class PlaceholderProperties extends PropertyBag {
	/** EnumProperty of a type.PlaceholderType, @type. */
	public static final int TYPE = 2101;
	/** BooleanProperty, @orient: true for vertical. */
	public static final int VERTICAL = 2102;
	/** ShapeStyle (int), @idx. */
	public static final int INDEX = 2103;
	/** EnumProperty of a type.PlaceholderSize, @sz. */
	public static final int SIZE = 2104;
	/** BooleanProperty, @hasCustomPrompt. */
	public static final int HAS_CUSTOM_PROMPT = 2105;
}
