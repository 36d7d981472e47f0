/*
 * Wraps one StringCache as a data source. getCache is narrowed to StringCache, so callers need no
 * cast.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

/**
 * Strings given in the chart itself (c:strLit).
 */
public final class StringLiteral extends DataSource {
	private final StringCache cache;

	public StringLiteral(final StringCache cache) {
		this.cache = cache;
	}

	@Override
	public StringCache getCache() {
		return cache;
	}
}
