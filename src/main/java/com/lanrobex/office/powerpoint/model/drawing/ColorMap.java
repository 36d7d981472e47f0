/*
 * Wraps one ColorMapping, which is what a chart style's LineStyle.resolve takes.
 */
package com.lanrobex.office.powerpoint.model.drawing;

import com.lanrobex.office.powerpoint.graphics.ColorMapping;

/**
 * The colour mapping a chart style's colours are resolved against. Style colours stay scheme
 * colours, which the draw parameters map when the fill is painted.
 */
public final class ColorMap {
	private final ColorMapping mapping;

	public ColorMap(ColorMapping mapping) {
		this.mapping = mapping;
	}

	public ColorMapping getMapping() {
		return mapping;
	}
}
