/*
 * Caches StringPoint values. Its format code is always null.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

public final class StringCache extends PointCache<StringPoint> {

	public StringCache() {
		super(null);
	}
}
