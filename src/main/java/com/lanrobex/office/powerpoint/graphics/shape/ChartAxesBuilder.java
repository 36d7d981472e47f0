/*
 * Lets a reader hand the plot area's axes to whatever builds the chart. ChartFrameBuilder
 * implements it and keeps the category and value axes.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.model.chart.parts.CategoryAxis;
import com.lanrobex.office.powerpoint.model.chart.parts.ChartSeries;

/** Takes the axes of a plot area. */
public interface ChartAxesBuilder {

	void setCategoryAxis(CategoryAxis axis);

	void setValueAxis(ChartSeries axis);

	/** A 3-D chart's series axis, which no chart drawn here uses: it is not kept. */
	default void setSeriesAxis(Object axis) {
	}
}
