/*
 * Immutable; the two floats are fixed at construction and only read afterwards.
 */
package com.lanrobex.office.powerpoint.model.drawing;

/** The size in pixels of the area a chart is drawn in. */
public final class ChartLayout {
	private final float width, height;

	public ChartLayout(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
