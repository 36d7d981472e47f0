/*
 * Keeps cached points in a map sorted by index, so gaps cost nothing and the count comes from the
 * highest key.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

import java.util.Collections;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Points by their index; missing indices are gaps.
 */
public abstract class PointCache<P> {
	private final String formatCode;
	/**
	 * A TreeMap keeps the keys sorted, which lastKey in getPointCount relies on.
	 */
	private final TreeMap<Integer, P> points = new TreeMap<>();

	protected PointCache(final String formatCode) {
		this.formatCode = formatCode;
	}

	public void put(final int index, final P point) {
		// A second put at the same index replaces the earlier point.
		points.put(index, point);
	}

	/**
	 * The point at index, or null for a gap.
	 */
	public P get(final int index) {
		return points.get(index);
	}

	/**
	 * One more than the highest index, or 0 without points.
	 */
	public int getPointCount() {
		// For points at indices 0, 1 and 4 the count is 4 + 1 = 5, with the gaps at 2 and 3
		// included.
		return points.isEmpty() ? 0 : points.lastKey() + 1;
	}

	public NavigableMap<Integer, P> getPoints() {
		// Returns a read-only view, so later puts still show through it but callers cannot write
		// through it.
		return Collections.unmodifiableNavigableMap(points);
	}

	public String getFormatCode() {
		return formatCode;
	}
}
