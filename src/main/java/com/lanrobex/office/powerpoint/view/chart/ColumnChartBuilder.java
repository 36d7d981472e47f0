/*
 * Builds chart frames for bar and column charts by passing false where LineChartBuilder passes
 * true to ChartFrameBuilder.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.graphics.shape.ChartFrameBuilder;
import com.lanrobex.office.powerpoint.identity.ImageData;

/**
 * Builds a frame holding a bar or column chart (c:barChart).
 */
public final class ColumnChartBuilder extends ChartFrameBuilder {

	public ColumnChartBuilder(final ImageData id, final String name) {
		super(id, name, false);
	}
}
