/*
 * Holds either a number cache or a string cache. Its two constructors keep every other PointCache
 * kind out.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

/**
 * The points a reference was saved with (c:numCache or c:strCache).
 */
public final class CacheData {
	private final PointCache<?> cache;

	public CacheData(final NumberCache cache) {
		this.cache = cache;
	}

	public CacheData(final StringCache cache) {
		this.cache = cache;
	}

	public PointCache<?> getCache() {
		return cache;
	}
}
