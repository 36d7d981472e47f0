/*
 * A data label made of fixed literal text, stored as given.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

public final class TextLabel extends DataLabel {
	private final String text;

	public TextLabel(final String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
