package com.lanrobex.office.powerpoint.property;

/** Table cell properties (a:tc, a:tcPr), keyed by the ids below; lengths in EMU. */
public final class TableCellProperties extends PropertyBag {
	/** LengthProperty: the widths of the grid columns the cell spans, added. */
	public static final int WIDTH = 501;
	/** EnumProperty of a type.CellMergeType. */
	public static final int MERGE = 503;
	/** ShapeStyle (int), @gridSpan when not 1. */
	public static final int GRID_SPAN = 504;
	/** Fill of the cell. */
	public static final int FILL = 506;
	/** LengthProperty, @marT, @marB, @marL, @marR. */
	public static final int TOP_MARGIN = 507, BOTTOM_MARGIN = 508, LEFT_MARGIN = 509, RIGHT_MARGIN = 510;
	/** ObjectProperty of a LineFormat: a:lnT, a:lnL, a:lnB, a:lnR, a:lnTlToBr, a:lnBlToTr. */
	public static final int TOP_BORDER = 511, LEFT_BORDER = 512, BOTTOM_BORDER = 513, RIGHT_BORDER = 514,
			DIAGONAL_DOWN = 515, DIAGONAL_UP = 516;
	/** EnumProperty of a type.VerticalType, @vert. */
	public static final int VERTICAL_TYPE = 517;
	/** EnumProperty of a type.TextAnchor, @anchor with @anchorCtr. */
	public static final int ANCHOR = 518;
	/** EnumProperty of a type.TextOverflow, @horzOverflow. */
	public static final int HORIZONTAL_OVERFLOW = 519;
}
