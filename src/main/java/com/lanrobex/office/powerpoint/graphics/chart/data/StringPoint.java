/*
 * Holds the text of one cached string point, fixed at construction.
 */
package com.lanrobex.office.powerpoint.graphics.chart.data;

public final class StringPoint {
	private final String text;

	public StringPoint(final String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
