package com.lanrobex.office.powerpoint.property;

/** Table properties (a:tblPr), keyed by the ids below. */
public final class TableProperties extends PropertyBag {
	/** BooleanProperty: @rtl, @firstRow, @firstCol, @lastRow, @lastCol, @bandRow, @bandCol. */
	public static final int RIGHT_TO_LEFT = 1001, FIRST_ROW = 1002, FIRST_COLUMN = 1003, LAST_ROW = 1004,
			LAST_COLUMN = 1005, BAND_ROW = 1006, BAND_COLUMN = 1007;
	/** Fill of the table background. */
	public static final int FILL = 1008;
	/** ImageReference of the table style: inline a:tableStyle or a:tableStyleId. */
	public static final int STYLE = 1010;
}
