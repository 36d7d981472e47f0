/*
 * Wraps one NumberCache as a data source. getCache narrows the return type, so callers need no
 * cast.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

/**
 * Numbers given in the chart itself (c:numLit).
 */
public final class NumberLiteral extends DataSource {
	private final NumberCache cache;

	public NumberLiteral(final NumberCache cache) {
		this.cache = cache;
	}

	@Override
	public NumberCache getCache() {
		return cache;
	}
}
