package com.lanrobex.office.powerpoint.property;

/** A shape's transform (a:xfrm, p:xfrm), keyed by the ids below; lengths in EMU. */
public final class TransformProperties extends PropertyBag {
	/** IntProperty, @rot in 60000ths of a degree. */
	public static final int ROTATION = 2001;
	/** BooleanProperty, @flipH, @flipV. */
	public static final int FLIP_HORIZONTAL = 2002, FLIP_VERTICAL = 2003;
	/** LengthProperty, a:off @x @y and a:ext @cx @cy. */
	public static final int OFFSET_X = 2004, OFFSET_Y = 2005, WIDTH = 2006, HEIGHT = 2007;
	/** LengthProperty, groups only: a:chOff and a:chExt, the children's coordinate space. */
	public static final int CHILD_OFFSET_X = 2008, CHILD_OFFSET_Y = 2009, CHILD_WIDTH = 2010, CHILD_HEIGHT = 2011;
}
