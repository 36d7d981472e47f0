/*
 * Turns a ChartFrame into the bar-chart model that AxisGridRenderer draws. The constructor
 * flattens every series' cached values into a grid of series by category, fills in the category
 * labels and records one fill per series for bars. draw builds this model and skips charts that
 * lack either axis or have no categories. Otherwise it lets AxisGridRenderer paint the axes, grid
 * and bars, and for a line chart it then strokes each series on top at the painter's value points.
 */
package com.lanrobex.office.powerpoint.view.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberPoint;
import com.lanrobex.office.powerpoint.graphics.chart.data.PointCache;
import com.lanrobex.office.powerpoint.graphics.chart.data.StringPoint;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeries;
import com.lanrobex.office.powerpoint.graphics.shape.ChartFrame;
import com.lanrobex.office.powerpoint.model.FillOverride;
import com.lanrobex.office.powerpoint.model.chart.parts.ChartStyleRef;
import com.lanrobex.office.powerpoint.model.chart.parts.DataPoint;
import com.lanrobex.office.powerpoint.model.chart.parts.SeriesCollection;
import com.lanrobex.office.powerpoint.model.drawing.ChartLayout;
import com.lanrobex.office.powerpoint.model.style.SeriesStyle;
import com.lanrobex.office.powerpoint.properties.PresetLineTypes;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.ShapePropertyDefaults;
import com.lanrobex.office.powerpoint.property.ShapeStyle;
import com.lanrobex.office.powerpoint.view.ChartContext;
import com.lanrobex.office.powerpoint.view.display.ChartViewport;
import com.lanrobex.office.powerpoint.view.fill.FillRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws a chart frame: the model AxisGridRenderer reads, made from what the converter put in the
 * frame, and the lines of a line chart on the same axes. Series values and categories come from
 * the caches; a series' row has one value per category, NaN where the cache has none.
 */
public final class ChartRenderer implements BarChartModel {
	/** A series line's width when the series gives none: 2.25 pt. */
	private static final long LINE_WIDTH = 28575;

	/**
	 * The source frame; axes, style, layout, gap and overlap are read from it on each call rather
	 * than copied.
	 */
	private final ChartFrame frame;
	private final SeriesCollection data;
	/**
	 * The frame's series in order; row i of data and index i in drawLines both refer to
	 * series.get(i).
	 */
	private final List<DataSeries> series;

	ChartRenderer(ChartFrame frame) {
		this.frame = frame;
		series = frame.getSeriesList() == null ? Collections.<DataSeries>emptyList() : frame.getSeriesList().getSeries();
		// count is the longest value or category cache of any series, so every row has the same
		// length; for example, one series with 3 values and another with 4 categories give rows of
		// 4.
		int count = 0;
		for (DataSeries s : series) {
			count = Math.max(count, Math.max(size(s.getValues() == null ? null : s.getValues().getCache()),
					size(s.getCategories() == null ? null : s.getCategories().getCache())));
		}
		final double[][] values = new double[series.size()][count];
		final String[] categories = new String[count];
		final List<DataPoint> points = new ArrayList<>();
		for (int i = 0; i < series.size(); i++) {
			final DataSeries s = series.get(i);
			final PointCache<?> cache = s.getValues() == null ? null : s.getValues().getCache();
			for (int j = 0; j < count; j++) {
				final Object p = cache == null ? null : cache.get(j);
				// Anything that is not a NumberPoint, including the null from an absent cache,
				// becomes NaN, and drawLines treats NaN as a gap.
				values[i][j] = p instanceof NumberPoint ? ((NumberPoint) p).getValue() : Double.NaN;
			}
			final PointCache<?> names = s.getCategories() == null ? null : s.getCategories().getCache();
			for (int j = 0; names != null && j < count; j++) {
				final Object p = names.get(j);
				// The first series that names category j wins, and later labels for the same index
				// are ignored; a point that is not a StringPoint is read as a NumberPoint, and its
				// number becomes the label.
				if (categories[j] == null && p != null) {
					categories[j] = p instanceof StringPoint ? ((StringPoint) p).getText()
							: String.valueOf(((NumberPoint) p).getValue());
				}
			}
			// A line chart has no bars
			if (!frame.isLineChart()) {
				// The DataPoint's index i ties this series' fill and line to row i of the grid.
				points.add(new DataPoint(i, s.getFill(), s.getLine()));
			}
		}
		for (int j = 0; j < count; j++) {
			// A category that is still unnamed gets its 1-based position, so column 0 becomes "1".
			if (categories[j] == null) {
				categories[j] = String.valueOf(j + 1);
			}
		}
		data = new SeriesCollection(values, categories, points);
	}

	private static int size(PointCache<?> cache) {
		return cache == null ? 0 : cache.getPointCount();
	}

	/**
	 * Draws frame on a width x height area at the canvas' origin. A chart without a category and a
	 * value axis, or without values, is not drawn.
	 */
	public static void draw(Canvas canvas, ChartFrame frame, ChartDrawParams params, PPTContext context,
			ChartViewport viewport, float width, float height) {
		final ChartRenderer model = new ChartRenderer(frame);
		// The model is built before the check because the category count comes from it; zero
		// columns means no series had any cached point.
		if (frame.getCategoryAxis() == null || frame.getValueAxis() == null || model.data.getCategories().length == 0) {
			return;
		}
		final ChartContext chartContext = new ChartContext(params, context);
		final AxisGridRenderer painter = new AxisGridRenderer(viewport, new ChartLayout(width, height), model, chartContext);
		painter.draw(canvas);
		if (frame.isLineChart()) {
			model.drawLines(canvas, painter, chartContext, viewport);
		}
	}

	/**
	 * Draws each series as a line through its values, in its line (the series fill, then the chart
	 * style's colour, when it has none), with a marker at each value when its symbol is not none: a
	 * circle for circle and dot, a square otherwise.
	 */
	private void drawLines(Canvas canvas, AxisGridRenderer painter, ChartContext context, ChartViewport viewport) {
		final double[][] values = data.getValues();
		for (int i = 0; i < values.length; i++) {
			final DataSeries s = series.get(i);
			LineFormat line = s.getLine();
			ChartDrawParams params = context.getDrawParams();
			// A line that has its own fill is used as it is; otherwise a solid line is built with
			// the line's width, or LINE_WIDTH when there is no line.
			if (line == null || line.getFill() == null) {
				Fill fill = s.getFill();
				if (fill == null) {
					// Style 2 is used when the frame has none; getFillStyle picks the entry for
					// series i of values.length, and the params passed to applyFill are wrapped in
					// a FillOverride carrying that style's colour.
					final SeriesStyle style = new ChartStyleRef(frame.getStyle() == null ? 2 : frame.getStyle().getValue())
							.getFillStyle(i, values.length);
					fill = style.resolveFill(context.getColorMap());
					params = new FillOverride(params, style.getColor());
				}
				line = new LineFormat(line == null ? LINE_WIDTH : line.getWidth(), null, null, PresetLineTypes.SOLID, fill);
			}
			final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			FillRenderer.applyFill(paint, line.getFill(), params, painter.getViewWidth(), painter.getViewHeight(),
					context.getPptContext(), viewport);
			paint.setStyle(Paint.Style.STROKE);
			// The width in EMU becomes pixels through the viewport: LINE_WIDTH 28575 at zoom 96
			// gives 28575 * 96 / 914400 = 3 px.
			paint.setStrokeWidth(viewport.toPixels(line.getWidth()));
			paint.setStrokeJoin(Paint.Join.ROUND);
			final Path path = new Path();
			// open records whether the path has a point to continue from; a NaN clears it, so the
			// next value starts a new subpath with moveTo, and for [1, NaN, 3, 4] only 3 and 4 are
			// joined.
			boolean open = false;
			for (int j = 0; j < values[i].length; j++) {
				if (Double.isNaN(values[i][j])) {
					open = false;
					continue;
				}
				final PointF p = painter.getValuePoint(i, j);
				if (open) {
					path.lineTo(p.x, p.y);
				} else {
					path.moveTo(p.x, p.y);
				}
				open = true;
			}
			canvas.drawPath(path, paint);
			final String symbol = s.getMarkerSymbol();
			if (symbol != null && !"none".equals(symbol)) {
				// Markers reuse the line's paint switched to fill, so they take the line's colour
				// and are drawn over the path.
				paint.setStyle(Paint.Style.FILL);
				// a marker is 5 pt wide (c:size's default)
				final float r = viewport.getZoom() * 5 / 72 / 2;
				for (int j = 0; j < values[i].length; j++) {
					if (!Double.isNaN(values[i][j])) {
						final PointF p = painter.getValuePoint(i, j);
						if ("circle".equals(symbol) || "dot".equals(symbol)) {
							canvas.drawCircle(p.x, p.y, r, paint);
						} else {
							canvas.drawRect(p.x - r, p.y - r, p.x + r, p.y + r, paint);
						}
					}
				}
			}
		}
	}

	@Override
	public ShapePropertyDefaults getPlotAreaProperties() {
		return frame.getLayout();
	}

	@Override
	public List getSeries() {
		return frame.getValueAxis() == null ? Collections.emptyList() : Collections.singletonList(frame.getValueAxis());
	}

	@Override
	public SeriesCollection getData() {
		return data;
	}

	@Override
	public List getCategoryAxes() {
		return frame.getCategoryAxis() == null ? Collections.emptyList() : Collections.singletonList(frame.getCategoryAxis());
	}

	@Override
	public ShapeStyle getStyle() {
		return frame.getStyle();
	}

	/** c:gapWidth, 150 by default. */
	@Override
	public int getGapWidth() {
		return frame.getGapWidth() == null ? 150 : frame.getGapWidth().getValue();
	}

	/** c:overlap, 0 by default. */
	@Override
	public int getOverlap() {
		return frame.getOverlap() == null ? 0 : frame.getOverlap().getValue();
	}
}
