/*
 * Holds a chart's values, categories and series looks, which painters read and whose every row of
 * values ChartSeries.getScaling scans.
 */
package com.lanrobex.office.powerpoint.model.chart.parts;

import java.util.List;

/**
 * The data of a chart: a row of values for each series, one per category (NaN for a gap), the
 * category names, and the look of each series' bars.
 */
public final class SeriesCollection {
	private final double[][] values;
	private final String[] categories;
	private final List<DataPoint> points;

	/**
	 * Stores the arrays and list as given, without copying, so later changes to them show through
	 * the getters.
	 */
	public SeriesCollection(double[][] values, String[] categories, List<DataPoint> points) {
		this.values = values;
		this.categories = categories;
		this.points = points;
	}

	public double[][] getValues() {
		return values;
	}

	public String[] getCategories() {
		return categories;
	}

	/**
	 * Rows are series, so the count is the number of rows, not of categories.
	 */
	public int getSeriesCount() {
		return values.length;
	}

	public List getPoints() {
		return points;
	}
}
