/*
 * A marker chosen by an enum shape value, fixed at construction.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

public final class ShapeMarker extends Marker {
	private final Enum<?> shape;

	public ShapeMarker(final Enum<?> shape) {
		this.shape = shape;
	}

	public Enum<?> getShape() {
		return shape;
	}
}
