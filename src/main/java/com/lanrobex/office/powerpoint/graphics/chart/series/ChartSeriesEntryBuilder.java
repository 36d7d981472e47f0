/*
 * Builds a ChartSeriesEntry the same way ChartSeriesBuilder builds a ChartSeries. Every setter
 * writes into the one object that build returns, so call order matters only when a field is set
 * twice.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.ChartKind;

public final class ChartSeriesEntryBuilder extends SeriesBuilder {

	public ChartSeriesEntryBuilder(final int index, final int order, final ChartKind kind) {
		super(new ChartSeriesEntry(index, order, kind));
	}

	private ChartSeriesEntry entry() {
		// This cast holds, because the constructor always passes a ChartSeriesEntry.
		return (ChartSeriesEntry) series;
	}

	public void setInverted(final boolean b) {
		entry().inverted = b;
	}

	public void setDashStyle(final Enum<?> style) {
		entry().dashStyle = style;
	}

	public void setOffsetX(final int x) {
		entry().offsetX = x;
	}

	public void setOffsetY(final int y) {
		entry().offsetY = y;
	}

	public void setRotation(final int rotation) {
		entry().rotation = rotation;
	}

	public void setShadowed(final boolean b) {
		entry().shadowed = b;
	}
}
