/*
 * Creates a ChartSeries up front and writes each setter straight into it. Values set after build
 * still change the object already returned.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.ChartKind;

public final class ChartSeriesBuilder extends SeriesBuilder {

	public ChartSeriesBuilder(final int index, final int order, final ChartKind kind) {
		super(new ChartSeries(index, order, kind));
	}

	private ChartSeries chartSeries() {
		// This cast cannot fail, because the constructor always passes a ChartSeries to the base
		// builder.
		return (ChartSeries) series;
	}

	public void setLabelPosition(final Enum<?> position) {
		chartSeries().labelPosition = position;
	}

	public void setShowValue(final boolean b) {
		chartSeries().showValue = b;
	}

	public void setShowName(final boolean b) {
		chartSeries().showName = b;
	}

	public void setDataLabel(final DataLabel label) {
		chartSeries().dataLabel = label;
	}
}
