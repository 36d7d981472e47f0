/*
 * Immutable fill holding one ColorChoice, left unresolved here; ChartDrawParams can turn it into
 * ARGB.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.Fill;

/** a:solidFill: one colour. */
public final class ImageFillPaint extends Fill {
	private final ColorChoice color;

	public ImageFillPaint(ColorChoice color) {
		this.color = color;
	}

	public ColorChoice getColor() {
		return color;
	}
}
