/*
 * Creates a DataSeries when constructed and writes each setter straight into it. build returns
 * that same object rather than a copy, so later setter calls still alter it.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.data.DataSource;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.Effect;
import com.lanrobex.office.powerpoint.property.Fill;

public final class DataSeriesBuilder {
	private final DataSeries series;

	public DataSeriesBuilder(final int index, final int order) {
		series = new DataSeries(index, order);
	}

	public void setFill(final Fill fill) {
		series.fill = fill;
	}

	public void setEffect(final Effect effect) {
		series.effect = effect;
	}

	public void setValues(final DataSource values) {
		series.values = values;
	}

	public void setCategories(final DataSource categories) {
		series.categories = categories;
	}

	public void setLine(final LineFormat line) {
		series.line = line;
	}

	/**
	 * Stores the symbol as given, without checking its value.
	 */
	public void setMarkerSymbol(final String symbol) {
		series.markerSymbol = symbol;
	}

	/**
	 * Calling build twice returns the same instance both times.
	 */
	public DataSeries build() {
		return series;
	}
}
