/*
 * Writes each shared setting straight into the Series that a subclass creates and passes in. build
 * returns that same object, so setters called after build still alter it.
 */
package com.lanrobex.office.powerpoint.graphics.chart.series;

import com.lanrobex.office.powerpoint.property.Effect;
import com.lanrobex.office.powerpoint.property.Fill;

/**
 * The setters the two series builders share; each writes into the series that build returns.
 */
public abstract class SeriesBuilder {
	/**
	 * This is protected so subclasses can cast it to their own series type for their extra
	 * setters.
	 */
	protected final Series series;

	/**
	 * This is package-private, so only builders in this package can extend it.
	 */
	SeriesBuilder(final Series series) {
		this.series = series;
	}

	public void setData(final SeriesDataSource data) {
		series.data = data;
	}

	public void setLabel(final String label) {
		series.label = label;
	}

	public void setFill(final Fill fill) {
		series.fill = fill;
	}

	public void setEffect(final Effect effect) {
		series.effect = effect;
	}

	public void setSecondaryFill(final Fill fill) {
		series.secondaryFill = fill;
	}

	public void setSecondaryEffect(final Effect effect) {
		series.secondaryEffect = effect;
	}

	public void setSmooth(final boolean smooth) {
		series.smooth = smooth;
	}

	public void setStartLineEnd(final Enum<?> end) {
		series.startLineEnd = end;
	}

	public void setEndLineEnd(final Enum<?> end) {
		series.endLineEnd = end;
	}

	public void setLineJoin(final Enum<?> join) {
		series.lineJoin = join;
	}

	public void setMarker(final Marker marker) {
		series.marker = marker;
	}

	public Series build() {
		return series;
	}
}
