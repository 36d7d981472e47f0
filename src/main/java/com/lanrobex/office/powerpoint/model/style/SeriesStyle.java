/*
 * Immutable pair of a fill and a colour, both set once in the constructor and either possibly
 * null, since the constructor does no checks.
 */
package com.lanrobex.office.powerpoint.model.style;

import com.lanrobex.office.powerpoint.model.drawing.ColorMap;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.Fill;

/** A style's fill for a series; its colour, when set, stands for the fill's placeholder colour (phClr). */
public final class SeriesStyle {
	private final Fill fill;
	/**
	 * Kept beside the fill rather than inside it; getColor returns it unchanged, and null here
	 * means no placeholder colour is set.
	 */
	private final ColorChoice color;

	public SeriesStyle(Fill fill, ColorChoice color) {
		this.fill = fill;
		this.color = color;
	}

	/** The fill, or null for none. */
	public Fill resolveFill(ColorMap map) {
		return fill;
	}

	public ColorChoice getColor() {
		return color;
	}
}
