/*
 * Computes the major entries and minor tick values of a value axis, either as an even linear scale
 * or as powers of a log base. ChartSeries.getScaling picks the factory from the axis settings and
 * passes the least and greatest data value; each factory fills the two lists through the private
 * constructor, and the getters return them as they are. min and max are the two ends the lists
 * span.
 */
package com.lanrobex.office.powerpoint.model.chart.parts;

import java.util.ArrayList;
import java.util.List;

/**
 * The scale of a value axis: the major entries from min to max, the minor tick values between
 * them, and the log base (null for a linear scale).
 */
public final class AxisScaling {
	private final List<Double> entries = new ArrayList<>();
	private final List<Double> ticks = new ArrayList<>();
	private final Double logBase;
	private final double min, max;

	private AxisScaling(Double logBase, double min, double max) {
		this.logBase = logBase;
		this.min = min;
		this.max = max;
	}

	/**
	 * A linear scale for values from lo to hi; min, max and the units, where not null, are the
	 * axis' own. Otherwise the scale starts at 0 (or below the least negative value), ends above hi
	 * with 5 % of the range to spare, and steps by 1, 2 or 5 times a power of ten, at most 8 steps;
	 * a minor step is a fifth of a major one.
	 */
	static AxisScaling linear(double lo, double hi, Double min, Double max, Double major, Double minor) {
		// Example with no bounds or units set: lo 3 and hi 47 give from 0 and to 47, padded to
		// 49.35; step gives 10, and rounding outwards makes the scale 0 to 50, with entries every
		// 10 and ticks every 2.
		double from = min != null ? min : Math.min(0, lo);
		double to = max != null ? max : Math.max(0, hi);
		if (max == null) {
			to += (to - from) * 0.05;
		}
		// Only a computed start below zero is padded, so a scale of non-negative values still
		// starts at 0; for lo -12 and hi 30 the padded range -14.205 to 32.1 rounds out to -20 to
		// 40.
		if (min == null && from < 0) {
			from -= (to - from) * 0.05;
		}
		// A major unit of zero or below counts as unset.
		double step = major != null && major > 0 ? major : step(to - from);
		if (min == null) {
			from = Math.floor(from / step) * step;
		}
		if (max == null) {
			to = Math.ceil(to / step) * step;
		}
		// Keeps the scale at least one step long when the given bounds meet or cross, such as a
		// min of 10 with a max of 5, which gives 10 to 20.
		if (to <= from) {
			to = from + step;
		}
		final AxisScaling s = new AxisScaling(null, from, to);
		add(s.entries, from, to, step);
		// With the default fifth of a step, every major entry is also a tick value.
		add(s.ticks, from, to, minor != null && minor > 0 ? minor : step / 5);
		return s;
	}

	/**
	 * A log scale: entries at the powers of base from 1 up to the first at or above hi, and ticks at
	 * every whole multiple of a power below the next one.
	 */
	static AxisScaling log(double base, double hi) {
		// n is the least count with base to the n at or above hi, and at least 1; subtracting 1e-9
		// stops an exact power such as 100 in base 10 from gaining an extra power through
		// rounding. Base 10 with hi 350 gives n 3, a scale from 1 to 1000, entries 1, 10, 100 and
		// 1000, and ticks 1 to 9, 10 to 90, 100 to 900 and 1000.
		final int n = Math.max(1, (int) Math.ceil(Math.log(hi) / Math.log(base) - 1e-9));
		final AxisScaling s = new AxisScaling(base, 1, Math.pow(base, n));
		for (int k = 0; k <= n; k++) {
			final double p = Math.pow(base, k);
			s.entries.add(p);
			// The top power gets no multiples and is added on its own after the loop; for base 2
			// only m 1 runs, so the ticks fall on the powers.
			for (int m = 1; k < n && m < base; m++) {
				s.ticks.add(m * p);
			}
		}
		s.ticks.add(s.max);
		return s;
	}

	private static double step(double range) {
		// magnitude is the power of ten at or below an eighth of the range; the first of 1, 2 or 5
		// times it that gives at most 8 steps wins, else 10 times it. For range 49.35 the
		// magnitude is 1 and the step counts are 49.35, 24.7 and 9.87, so the step is 10.
		final double magnitude = Math.pow(10, Math.floor(Math.log10(range / 8)));
		for (double f : new double[] { 1, 2, 5 }) {
			if (range / (f * magnitude) <= 8) {
				return f * magnitude;
			}
		}
		return 10 * magnitude;
	}

	private static void add(List<Double> list, double from, double to, double step) {
		// Counting with Math.round and computing each value as from plus i times step, rather than
		// summing, stops floating error from dropping or adding the last value.
		final long n = Math.round((to - from) / step);
		for (long i = 0; i <= n; i++) {
			list.add(from + i * step);
		}
	}

	public List getAxisEntries() {
		return entries;
	}

	public List getTickValues() {
		return ticks;
	}

	public Double getLogBase() {
		return logBase;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}
}
