/*
 * Caches NumberPoint values. Built without an argument, its format code is null.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

public final class NumberCache extends PointCache<NumberPoint> {

	public NumberCache() {
		this(null);
	}

	public NumberCache(final String formatCode) {
		super(formatCode);
	}
}
