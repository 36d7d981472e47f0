/*
 * Holds the fields that ChartSeries and ChartSeriesEntry share. Index, order and kind are fixed at
 * construction. Data, label, two fills and two effects, smoothing, line ends, join and marker are
 * set afterwards through SeriesBuilder. The fields are package-private, so only the builders in
 * this package write them.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.graphics.chart.ChartKind;
import com.lanrobex.office.powerpoint.property.Effect;
import com.lanrobex.office.powerpoint.property.Fill;

/**
 * What a ChartSeries and a ChartSeriesEntry share. Unset values are null (false for smooth).
 */
public abstract class Series {
	final int index;
	final int order;
	final ChartKind kind;
	SeriesDataSource data;
	String label;
	Fill fill;
	Effect effect;
	/**
	 * The secondary fill and effect are separate fields that never fall back to the primary ones.
	 */
	Fill secondaryFill;
	Effect secondaryEffect;
	boolean smooth;
	Enum<?> startLineEnd;
	Enum<?> endLineEnd;
	Enum<?> lineJoin;
	Marker marker;

	/**
	 * This is package-private, so series are made only through the builders here.
	 */
	Series(final int index, final int order, final ChartKind kind) {
		this.index = index;
		this.order = order;
		this.kind = kind;
	}

	public int getIndex() {
		return index;
	}

	public int getOrder() {
		return order;
	}

	public ChartKind getKind() {
		return kind;
	}

	public SeriesDataSource getData() {
		return data;
	}

	public String getLabel() {
		return label;
	}

	public Fill getFill() {
		return fill;
	}

	public Effect getEffect() {
		return effect;
	}

	public Fill getSecondaryFill() {
		return secondaryFill;
	}

	public Effect getSecondaryEffect() {
		return secondaryEffect;
	}

	public boolean isSmooth() {
		return smooth;
	}

	public Enum<?> getStartLineEnd() {
		return startLineEnd;
	}

	public Enum<?> getEndLineEnd() {
		return endLineEnd;
	}

	public Enum<?> getLineJoin() {
		return lineJoin;
	}

	public Marker getMarker() {
		return marker;
	}
}
