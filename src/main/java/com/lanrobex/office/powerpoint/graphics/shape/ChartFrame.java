/*
 * Holds everything read for one bar, column or line chart frame in package-private fields.
 * ChartFrameBuilder fills them and the getters expose them, with nothing copied or checked. Only
 * the line-chart flag and a three-slot array for axis ids are set at construction. The array's
 * slots stay null until the builder fills them.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeries;
import com.lanrobex.office.powerpoint.graphics.chart.series.ChartSeriesEntry;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeriesList;
import com.lanrobex.office.powerpoint.model.chart.parts.CategoryAxis;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.ShapePropertyDefaults;
import com.lanrobex.office.powerpoint.property.ShapeStyle;

import java.util.List;

/**
 * A graphic frame holding a bar/column or a line chart: the chart style, the plot area's manual
 * layout (ids 3001-3009), the first chart of its kind with its series, and the plot area's axes.
 */
public final class ChartFrame extends Shape {
	/**
	 * Fixed at construction by the builder and never changed afterwards.
	 */
	final boolean lineChart;
	ShapeStyle style;
	ShapePropertyDefaults layout;
	/**
	 * series and seriesEntries are separate lists, both null until set. seriesList is a third,
	 * independent holder of DataSeries.
	 */
	List<ChartSeries> series;
	List<ChartSeriesEntry> seriesEntries;
	EnumProperty direction;
	EnumProperty grouping;
	BooleanProperty varyColors;
	DataSeriesList seriesList;
	ShapeStyle gapWidth;
	ShapeStyle overlap;
	EnumProperty marker;
	/**
	 * Always has three slots. setAxisIds sets slots 0 and 1 together, and only setThirdAxisId sets
	 * slot 2.
	 */
	final ShapeStyle[] axisIds = new ShapeStyle[3];
	CategoryAxis categoryAxis;
	/**
	 * Typed as the model's ChartSeries, the type that ChartAxesBuilder.setValueAxis takes.
	 */
	com.lanrobex.office.powerpoint.model.chart.parts.ChartSeries valueAxis;

	ChartFrame(final boolean lineChart) {
		this.lineChart = lineChart;
	}

	/**
	 * True for a line chart, false for a bar or column chart (see getDirection).
	 */
	public boolean isLineChart() {
		return lineChart;
	}

	public ShapeStyle getStyle() {
		return style;
	}

	public ShapePropertyDefaults getLayout() {
		return layout;
	}

	public List<ChartSeries> getSeries() {
		return series;
	}

	public List<ChartSeriesEntry> getSeriesEntries() {
		return seriesEntries;
	}

	public EnumProperty getDirection() {
		return direction;
	}

	public EnumProperty getGrouping() {
		return grouping;
	}

	public BooleanProperty getVaryColors() {
		return varyColors;
	}

	public DataSeriesList getSeriesList() {
		return seriesList;
	}

	public ShapeStyle getGapWidth() {
		return gapWidth;
	}

	public ShapeStyle getOverlap() {
		return overlap;
	}

	public EnumProperty getMarker() {
		return marker;
	}

	/**
	 * The axis ids in chart order; unset ones are null.
	 */
	public ShapeStyle[] getAxisIds() {
		// Returns the array itself, so a caller that writes into it changes the frame.
		return axisIds;
	}

	/** The category axis, or null. */
	public CategoryAxis getCategoryAxis() {
		return categoryAxis;
	}

	/** The value axis, or null. */
	public com.lanrobex.office.powerpoint.model.chart.parts.ChartSeries getValueAxis() {
		return valueAxis;
	}
}
