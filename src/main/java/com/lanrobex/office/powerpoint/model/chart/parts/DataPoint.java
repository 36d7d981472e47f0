/*
 * An immutable record of one series' fill and outline, kept in SeriesCollection's points.
 */
package com.lanrobex.office.powerpoint.model.chart.parts;

import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.Fill;

/** The look of the bars of series index: its fill and outline, each null when the series sets none. */
public final class DataPoint {
	private final int index;
	private final Fill fill;
	private final LineFormat line;

	/**
	 * Stores all three as given; a null fill or line leaves that part of the look to the chart
	 * style.
	 */
	public DataPoint(int index, Fill fill, LineFormat line) {
		this.index = index;
		this.fill = fill;
		this.line = line;
	}

	public int getIndex() {
		return index;
	}

	public Fill getFill() {
		return fill;
	}

	public LineFormat getLine() {
		return line;
	}
}
