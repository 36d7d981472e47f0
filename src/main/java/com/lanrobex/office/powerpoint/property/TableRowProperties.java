package com.lanrobex.office.powerpoint.property;

/** Table row properties (a:tr). */
public final class TableRowProperties extends PropertyBag {
	/** LengthProperty (EMU), @h. */
	public static final int HEIGHT = 1101;
}
