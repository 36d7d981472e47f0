/*
 * Reads a value axis' bounds, log base and units from CTAxis in the constructor, and on each call
 * to getScaling scans a SeriesCollection's values to build a fresh AxisScaling. A CategoryAxis
 * given this axis through setCrossAxis calls getScaling to place itself, while getCrossValue
 * places this axis along the categories.
 */
package com.lanrobex.office.powerpoint.model.chart.parts;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTAxis;

/** A value axis (c:valAx): its scale comes from c:scaling and the units, or from the values. */
public class ChartSeries extends Axis {
	private final Double min, max, logBase, majorUnit, minorUnit;

	/** owner and id are the converter that read xml and the c:axId; the axis keeps neither. */
	public ChartSeries(Object owner, int id, CTAxis xml) {
		super(xml);
		final CTAxis.Scaling s = xml.scaling;
		min = s == null || s.min == null ? null : s.min.val;
		max = s == null || s.max == null ? null : s.max.val;
		logBase = s == null || s.logBase == null ? null : s.logBase.val;
		majorUnit = xml.majorUnit == null ? null : xml.majorUnit.val;
		minorUnit = xml.minorUnit == null ? null : xml.minorUnit.val;
	}

	/** The scale over the values of data, with this axis' own bounds and units where set. */
	public AxisScaling getScaling(SeriesCollection data) {
		// The bounds start inverted so the first non-NaN value sets both; NaN gaps are skipped.
		double lo = Double.POSITIVE_INFINITY, hi = Double.NEGATIVE_INFINITY;
		for (double[] row : data.getValues()) {
			for (double v : row) {
				if (!Double.isNaN(v)) {
					lo = Math.min(lo, v);
					hi = Math.max(hi, v);
				}
			}
		}
		// No values, or only gaps, leave lo above hi, and both then become 0.
		if (lo > hi) {
			lo = hi = 0;
		}
		// A log scale uses only the axis max, else the greatest value; the axis min and the units
		// are not passed to it.
		if (logBase != null) {
			return AxisScaling.log(logBase, max != null ? max : hi);
		}
		return AxisScaling.linear(lo, hi, min, max, majorUnit, minorUnit);
	}

	/**
	 * The 1-based category at which this axis crosses the category axis: c:crossesAt; past the last
	 * category for c:crosses max; 0, the start, otherwise.
	 */
	public double getCrossValue(SeriesCollection data) {
		if (crossesAt != null) {
			return crossesAt;
		}
		// With 4 categories, crosses max gives 5, just past the last category.
		return "max".equals(crosses) ? data.getCategories().length + 1 : 0;
	}
}
