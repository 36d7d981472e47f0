package com.lanrobex.office.powerpoint.graphics.chart.data;

/**
 * The values or categories of a chart series: a literal, or a reference to workbook cells with
 * the points cached when the file saved them.
 */
public abstract class DataSource {

	/**
	 * The points, a NumberCache or a StringCache; null for a reference saved without a cache.
	 */
	public abstract PointCache<?> getCache();
}
