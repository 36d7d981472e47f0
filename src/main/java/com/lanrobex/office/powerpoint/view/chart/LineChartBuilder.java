/*
 * Builds chart frames for line charts; it differs from ColumnChartBuilder only by passing true as
 * ChartFrameBuilder's third argument.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.graphics.shape.ChartFrameBuilder;
import com.lanrobex.office.powerpoint.identity.ImageData;

/**
 * Builds a frame holding a line chart (c:lineChart).
 */
public final class LineChartBuilder extends ChartFrameBuilder {

	public LineChartBuilder(final ImageData id, final String name) {
		super(id, name, true);
	}
}
