/*
 * Holds one cached number and an optional format code, both fixed at construction.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

public final class NumberPoint {
	private final String formatCode;
	/**
	 * This is a primitive double, so a stored point always has a value. A missing point is instead
	 * a gap in its PointCache.
	 */
	private final double value;

	/**
	 * Leaves the format code null.
	 */
	public NumberPoint(final double value) {
		this(null, value);
	}

	/**
	 * formatCode overrides the cache's own for this point.
	 */
	public NumberPoint(final String formatCode, final double value) {
		this.formatCode = formatCode;
		this.value = value;
	}

	public String getFormatCode() {
		return formatCode;
	}

	public double getValue() {
		return value;
	}
}
