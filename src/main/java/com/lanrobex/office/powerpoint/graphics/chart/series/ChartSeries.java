/*
 * Adds point-label settings to the shared series fields. These are package-private, so
 * ChartSeriesBuilder fills them and callers read them through the getters.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.ChartKind;

/**
 * A data series with its point labels.
 */
public final class ChartSeries extends Series {
	Enum<?> labelPosition;
	boolean showValue;
	boolean showName;
	DataLabel dataLabel;

	ChartSeries(final int index, final int order, final ChartKind kind) {
		super(index, order, kind);
	}

	public Enum<?> getLabelPosition() {
		return labelPosition;
	}

	public boolean isShowValue() {
		return showValue;
	}

	public boolean isShowName() {
		return showName;
	}

	public DataLabel getDataLabel() {
		return dataLabel;
	}
}
