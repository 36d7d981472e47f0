/*
 * Wraps one DataSource, either a literal or a cell reference, as a series' data. It adds no
 * behaviour and passes a null source through.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.data.DataSource;

/**
 * The data of a series; the source may be null.
 */
public final class SeriesDataSource {
	private final DataSource source;

	public SeriesDataSource(final DataSource source) {
		this.source = source;
	}

	public DataSource getSource() {
		return source;
	}
}
