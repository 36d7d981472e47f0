/*
 * Holds one series of a bar or line chart: index, order, styling and data sources. The fields are
 * package-private, so DataSeriesBuilder fills them and the getters read them. Unlike Series, it
 * carries no ChartKind.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.data.DataSource;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.Effect;
import com.lanrobex.office.powerpoint.property.Fill;

/**
 * One c:ser of a bar or line chart. Values and categories are null when the series has none.
 */
public final class DataSeries {
	/**
	 * index and order are final and set only here. Every other field starts null until the builder
	 * sets it.
	 */
	final int index;
	final int order;
	Fill fill;
	Effect effect;
	DataSource values;
	DataSource categories;
	LineFormat line;
	String markerSymbol;

	DataSeries(final int index, final int order) {
		this.index = index;
		this.order = order;
	}

	public int getIndex() {
		return index;
	}

	public int getOrder() {
		return order;
	}

	public Fill getFill() {
		return fill;
	}

	public Effect getEffect() {
		return effect;
	}

	public DataSource getValues() {
		return values;
	}

	public DataSource getCategories() {
		return categories;
	}

	/** The series' line (c:spPr/a:ln), or null. */
	public LineFormat getLine() {
		return line;
	}

	/** The marker symbol (c:marker/c:symbol), or null when the series gives none. */
	public String getMarkerSymbol() {
		return markerSymbol;
	}
}
