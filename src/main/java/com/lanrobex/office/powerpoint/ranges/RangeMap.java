/*
 * Stores each range's value in a TreeMap keyed by the range's last index, so a lookup is one
 * ceiling search and iteration follows text order.
 */
package com.lanrobex.office.powerpoint.ranges;

import java.util.Collections;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Properties of consecutive text ranges, each keyed by the index of its last character. A
 * position belongs to the range with the first key at or after it.
 */
public final class RangeMap<V> {
	private final TreeMap<Integer, V> ranges = new TreeMap<>();

	/**
	 * A second value for the same last index replaces the first; ranges can be put in any order.
	 */
	public void put(final V value, final int lastIndex) {
		ranges.put(lastIndex, value);
	}

	/**
	 * The value of the range holding position, or null past the last range.
	 */
	public V get(final int position) {
		// Example: after put(a, 4) and put(b, 9), positions 0 to 4 give a, positions 5 to 9 give
		// b, and position 10 gives null.
		final Map.Entry<Integer, V> e = ranges.ceilingEntry(position);
		return e == null ? null : e.getValue();
	}

	/**
	 * Every range in text order, by the index of its last character.
	 */
	public NavigableMap<Integer, V> getRanges() {
		// Returns a read-only live view, so later puts show through it; SlideRenderer takes
		// subMaps of it.
		return Collections.unmodifiableNavigableMap(ranges);
	}
}
