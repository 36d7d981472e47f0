/*
 * Holds one resolved gradient stop. compareTo looks only at position, so sorting puts stops in
 * ascending position, and two stops at the same position compare as equal whatever their colours.
 */
package com.lanrobex.office.powerpoint.view.fill;

/** A gradient colour (ARGB) at a position from 0 to 1; ordered by position. */
final class ColorStop implements Comparable<ColorStop> {
	private final int color;
	private final float position;

	ColorStop(int color, float position) {
		this.color = color;
		this.position = position;
	}

	int getColor() {
		return color;
	}

	float getPosition() {
		return position;
	}

	@Override
	public int compareTo(ColorStop o) {
		return Float.compare(position, o.position);
	}
}
