/*
 * Wraps the given list without copying it, so changes to that list show through getSeries.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import java.util.List;

/**
 * The series of one chart, in document order.
 */
public final class DataSeriesList {
	private final List<DataSeries> series;

	public DataSeriesList(final List<DataSeries> series) {
		this.series = series;
	}

	public List<DataSeries> getSeries() {
		return series;
	}
}
