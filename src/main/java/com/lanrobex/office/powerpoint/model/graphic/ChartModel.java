/*
 * The read-only view a chart painter needs: axes, data, plot area layout and style; the list
 * getters are raw, so callers cast each element.
 */
package com.lanrobex.office.powerpoint.model.graphic;

import com.lanrobex.office.powerpoint.model.chart.parts.SeriesCollection;
import com.lanrobex.office.powerpoint.property.ShapePropertyDefaults;
import com.lanrobex.office.powerpoint.property.ShapeStyle;

import java.util.List;

/** What a chart painter reads of a chart. */
public interface ChartModel {

	/** The plot area's manual layout (ids 3001-3009), or null. */
	ShapePropertyDefaults getPlotAreaProperties();

	/** The value axes (model.chart.parts.ChartSeries). */
	List getSeries();

	/**
	 * The values and categories that the value axes' getScaling scans.
	 */
	SeriesCollection getData();

	/** The category axes (model.chart.parts.CategoryAxis). */
	List getCategoryAxes();

	/** The chart style number (c:style), or null. */
	ShapeStyle getStyle();
}
