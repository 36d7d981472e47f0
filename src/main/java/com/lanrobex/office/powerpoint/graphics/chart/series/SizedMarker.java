/*
 * A marker given only by an int size, with no range check.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

public final class SizedMarker extends Marker {
	private final int size;

	public SizedMarker(final int size) {
		this.size = size;
	}

	public int getSize() {
		return size;
	}
}
