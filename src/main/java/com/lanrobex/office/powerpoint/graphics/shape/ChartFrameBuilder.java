/*
 * Creates the ChartFrame in its constructor with the line-chart flag fixed, then writes each
 * setter straight into it. build returns that same frame, so setters called afterwards still
 * change it. The category and value axes arrive through ChartAxesBuilder, and setSeriesAxis keeps
 * the interface's empty default.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeries;
import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeriesEntry;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeriesList;
import com.lanrobex.office.powerpoint.identity.ImageData;
import com.lanrobex.office.powerpoint.model.chart.parts.CategoryAxis;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.ShapePropertyDefaults;
import com.lanrobex.office.powerpoint.property.ShapeStyle;

import java.util.List;

/**
 * Builds a chart frame; the column and line chart builders differ in the kind of chart only.
 */
public abstract class ChartFrameBuilder extends AbstractShapeBuilder implements ChartAxesBuilder {

	/**
	 * lineChart is final on the frame, so a subclass chooses bar or line here and cannot change it
	 * later.
	 */
	protected ChartFrameBuilder(final ImageData id, final String name, final boolean lineChart) {
		super(new ChartFrame(lineChart), id, name);
	}

	private ChartFrame frame() {
		// This cast holds, because the constructor always passes a ChartFrame.
		return (ChartFrame) shape;
	}

	public void setStyle(final ShapeStyle style) {
		frame().style = style;
	}

	public void setLayout(final ShapePropertyDefaults layout) {
		frame().layout = layout;
	}

	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public void setSeries(final List<ChartSeries> series) {
		frame().series = series;
	}

	public void setSeriesEntries(final List<ChartSeriesEntry> entries) {
		frame().seriesEntries = entries;
	}

	public void setDirection(final EnumProperty direction) {
		frame().direction = direction;
	}

	public void setGrouping(final EnumProperty grouping) {
		frame().grouping = grouping;
	}

	public void setVaryColors(final BooleanProperty varyColors) {
		frame().varyColors = varyColors;
	}

	public void setSeriesList(final DataSeriesList list) {
		frame().seriesList = list;
	}

	public void setGapWidth(final ShapeStyle gapWidth) {
		frame().gapWidth = gapWidth;
	}

	public void setOverlap(final ShapeStyle overlap) {
		frame().overlap = overlap;
	}

	public void setMarker(final EnumProperty marker) {
		frame().marker = marker;
	}

	/**
	 * Fills slot 0 and then slot 1, and leaves slot 2 as it was.
	 */
	public void setAxisIds(final ShapeStyle first, final ShapeStyle second) {
		setFirstAxisId(first);
		setSecondAxisId(second);
	}

	public void setFirstAxisId(final ShapeStyle id) {
		frame().axisIds[0] = id;
	}

	public void setSecondAxisId(final ShapeStyle id) {
		frame().axisIds[1] = id;
	}

	public void setThirdAxisId(final ShapeStyle id) {
		// This is the only setter for slot 2. Without it, that slot stays null.
		frame().axisIds[2] = id;
	}

	@Override
	public void setCategoryAxis(final CategoryAxis axis) {
		frame().categoryAxis = axis;
	}

	@Override
	public void setValueAxis(final com.lanrobex.office.powerpoint.model.chart.parts.ChartSeries axis) {
		frame().valueAxis = axis;
	}

	@Override
	public ChartFrame build(final PPTContext context) {
		// Ignores the context and returns the frame typed as ChartFrame, so callers need no cast.
		return frame();
	}
}
