/*
 * A data label given by an enum format, fixed at construction.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

public final class StyledLabel extends DataLabel {
	private final Enum<?> format;

	public StyledLabel(final Enum<?> format) {
		this.format = format;
	}

	public Enum<?> getFormat() {
		return format;
	}
}
