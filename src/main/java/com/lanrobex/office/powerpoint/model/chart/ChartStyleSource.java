/*
 * Lets a painter ask for series fills and outlines by index and count; ChartStyleRef supplies them
 * from a style number.
 */
package com.lanrobex.office.powerpoint.model.chart;

import com.lanrobex.office.powerpoint.model.drawing.ColorMap;
import com.lanrobex.office.powerpoint.model.style.SeriesStyle;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;

/** Where series fills and lines come from when the series does not set them: a chart style. */
public interface ChartStyleSource {

	/** The fill of series idx of count. */
	SeriesStyle getFillStyle(int idx, int count);

	/** The outline of series idx of count. */
	LineStyle getLineStyle(int idx, int count);

	/** A line of a style; resolve gives null when the style draws none. */
	interface LineStyle {
		/**
		 * Takes the colour map only when called, so one style can resolve against different
		 * mappings.
		 */
		LineFormat resolve(ColorMap map);
	}
}
