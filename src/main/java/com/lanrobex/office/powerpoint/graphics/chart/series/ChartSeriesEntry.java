/*
 * Adds placement and line-style fields to the shared series fields. Like those of ChartSeries,
 * they are package-private and filled by its builder.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.ChartKind;

/**
 * A series entry: a series with its own placement (offset, rotation) and line style.
 */
public final class ChartSeriesEntry extends Series {
	boolean inverted;
	Enum<?> dashStyle;
	/**
	 * The offsets and rotation are plain ints that stay 0 if never set. The booleans default to
	 * false and dashStyle to null.
	 */
	int offsetX;
	int offsetY;
	int rotation;
	boolean shadowed;

	ChartSeriesEntry(final int index, final int order, final ChartKind kind) {
		super(index, order, kind);
	}

	public boolean isInverted() {
		return inverted;
	}

	public Enum<?> getDashStyle() {
		return dashStyle;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public int getRotation() {
		return rotation;
	}

	public boolean isShadowed() {
		return shadowed;
	}
}
