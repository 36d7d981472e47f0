/*
 * Lays out and paints the plot area of a bar chart on an Android Canvas: the plot rectangle,
 * gridlines, axis lines with tick marks, and one rectangle per series value. The constructor and
 * relayout run initPlotArea, initTickPositions and initGridPositions in that order, because each
 * step reads fields the one before it filled. That means plotArea first, then the vertical-axis
 * positions, seriesCount and the bar arrays, then categoryCount, the horizontal tick positions and
 * the bar edges. draw only reads these cached pixel arrays, painting gridlines below the bars and
 * the axes with their ticks above them. Line styles come from the first series or the first
 * category axis, else from the chart style, and applyLineFormat turns each one into a stroke
 * Paint.
 */
package com.lanrobex.office.powerpoint.view.grid;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.model.FillOverride;
import com.lanrobex.office.powerpoint.model.chart.AxisOrientation;
import com.lanrobex.office.powerpoint.model.chart.ChartStyleSource;
import com.lanrobex.office.powerpoint.model.chart.TickMark;
import com.lanrobex.office.powerpoint.model.chart.parts.AxisScaling;
import com.lanrobex.office.powerpoint.model.chart.parts.CategoryAxis;
import com.lanrobex.office.powerpoint.model.chart.parts.ChartSeries;
import com.lanrobex.office.powerpoint.model.chart.parts.ChartStyleRef;
import com.lanrobex.office.powerpoint.model.chart.parts.DataPoint;
import com.lanrobex.office.powerpoint.model.chart.parts.SeriesCollection;
import com.lanrobex.office.powerpoint.model.drawing.ChartLayout;
import com.lanrobex.office.powerpoint.model.drawing.ColorMap;
import com.lanrobex.office.powerpoint.model.graphic.ChartModel;
import com.lanrobex.office.powerpoint.model.style.SeriesStyle;
import com.lanrobex.office.powerpoint.property.ShapePropertyDefaults;
import com.lanrobex.office.powerpoint.property.ShapeStyle;
import com.lanrobex.office.powerpoint.properties.PresetLineTypes;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.ProportionValue;
import com.lanrobex.office.powerpoint.property.type.OffsetType;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.view.ChartPainterBase;
import com.lanrobex.office.powerpoint.view.ChartContext;
import com.lanrobex.office.powerpoint.view.LineStyleMapper;
import com.lanrobex.office.powerpoint.view.display.ChartViewport;
import com.lanrobex.office.powerpoint.view.fill.FillRenderer;

import java.util.List;

/**
 * All geometry is held in pixel coordinates of the chart view with y growing downward, as on any
 * Canvas, so a larger y is lower on screen.
 */
public final class AxisGridRenderer extends ChartPainterBase {

	/**
	 * Rectangle that the gridlines, axes and bars are confined to, in view pixels; every position
	 * array below is derived from it, so it must be set before the other init methods run.
	 */
	private RectF plotArea;

	/**
	 * The gridline paints are rebuilt on each draw from the current line format, while axisPaint
	 * is a fixed gray stroke made in initPlotArea that also outlines the whole chart.
	 */
	private Paint categoryGridPaint, valueGridPaint, verticalGridPaint, minorVerticalGridPaint, axisPaint;

	/**
	 * Pixel positions for the vertical axis (category and value arrays, filled by
	 * initTickPositions) and for the horizontal axis (major and minor tick arrays, filled by
	 * initGridPositions); each X array is paired index by index with its Y array.
	 */
	private double[] categoryX, categoryY, valueX, valueY, majorTickX, majorTickY, minorTickX, minorTickY;

	/**
	 * Bar edges indexed [series][category]; barTop holds the y of the baseline where the
	 * horizontal axis crosses and barBottom the y where the value ends, so either may be the
	 * higher one, and drawBars sorts each rectangle before painting.
	 */
	private double[][] barLeft, barTop, barRight, barBottom;

	/**
	 * seriesCount is the number of rows in the data values, set by initTickPositions;
	 * categoryCount is the number of category labels, set by initGridPositions.
	 */
	private int seriesCount, categoryCount;

	/**
	 * Whole view rectangle from (0, 0), outlined with axisPaint at the start of draw.
	 */
	private RectF chartBounds;

	/**
	 * Tick styles default to Cross and are replaced only when the first series (vertical axis) or
	 * the first category axis (horizontal axis) gives a non-null mark.
	 */
	private TickMark verticalMajorTick = TickMark.Cross;

	private TickMark verticalMinorTick = TickMark.Cross;

	private TickMark horizontalMajorTick = TickMark.Cross;

	private TickMark horizontalMinorTick = TickMark.Cross;

	public AxisGridRenderer(ChartViewport viewport, ChartLayout layout, ChartModel chartModel, ChartContext chartContext) {
		super(viewport, layout, chartModel, chartContext);
		initPlotArea();
		// initTickPositions must allocate the bar arrays before initGridPositions writes their
		// edges into them.
		initTickPositions();
		initGridPositions();
	}

	/**
	 * Configures p as an anti-aliased stroke from a line format: cap, join and miter come straight
	 * from the format, the width is converted to pixels by the viewport, and the color or gradient
	 * is applied by FillRenderer.
	 */
	private void applyLineFormat(Paint p, LineFormat lineFormat) {
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeCap(LineStyleMapper.toCap(lineFormat.getCap()));
		p.setStrokeJoin(LineStyleMapper.toJoin(lineFormat.getJoin()));
		p.setStrokeMiter(lineFormat.getMiterLimit());
		// The pixel width is kept because the dash lengths below are multiples of it.
		float lineWidth = getViewport().toPixels(lineFormat.getWidth());
		p.setStrokeWidth(lineWidth);
		// No path effect is set for a missing dash or for the solid and default presets, which are
		// matched by their class, so the line stays continuous.
		if (lineFormat.getDash() == null) {

		} else if (PresetLineTypes.SOLID.getClass().isInstance(lineFormat.getDash()) || PresetLineTypes.DEFAULT.getClass().isInstance(lineFormat.getDash())) {

		} else {
			// Dash pattern entries are in units of line width; for example, a pattern {4, 3} on a
			// 2 px line becomes 8 px on and 6 px off. The second DashPathEffect argument is the
			// phase, an offset of 2 px into the pattern.
			int[] intvs = lineFormat.getDash().getPattern();
			float[] fIntvs = new float[intvs.length];
			for (int i = 0; i != intvs.length; ++i)
				fIntvs[i] = intvs[i] * lineWidth;
			p.setPathEffect(new DashPathEffect(fIntvs, 2));
		}
		// The fill is laid out against the plot area size, so a gradient stroke spans the plot
		// area rather than the single line.
		FillRenderer.applyFill(p, lineFormat.getFill(), getRenderContext().getDrawParams(), plotArea.width(), plotArea.height(), getRenderContext().getPptContext(), getViewport());
	}

	/**
	 * Builds chartBounds, axisPaint and plotArea from the view size and from the plot area's
	 * manual layout, if there is one.
	 */
	private void initPlotArea() {
		float left, top, right, bottom;
		float cw = getViewWidth();
		float ch = getViewHeight();
		// 整个画布更显示范围内
		chartBounds = new RectF(0, 0, cw, ch);
		axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setStyle(Paint.Style.STROKE);
		axisPaint.setColor(Color.rgb(0x86, 0x86, 0x86));
		ShapePropertyDefaults ppd = ((ChartModel) getModel()).getPlotAreaProperties();
		if (ppd != null) {
			// Each mode property falls back to the shared defaults when the plot area does not set
			// it; the X, Y, WIDTH and HEIGHT fractions have no fallback and are read as given.
			EnumProperty layoutTarget = (EnumProperty) ppd.getProperty(ShapePropertyDefaults.LAYOUT_TARGET);
			if (layoutTarget == null) {
				layoutTarget = (EnumProperty) ShapePropertyDefaults.DEFAULTS.getProperty(ShapePropertyDefaults.LAYOUT_TARGET);
			}
			
			EnumProperty xMode = (EnumProperty) ppd.getProperty(ShapePropertyDefaults.X_MODE);
			if (xMode == null) {
				xMode = (EnumProperty) ShapePropertyDefaults.DEFAULTS.getProperty(ShapePropertyDefaults.X_MODE);
			}
			
			EnumProperty yMode = (EnumProperty) ppd.getProperty(ShapePropertyDefaults.Y_MODE);
			if (yMode == null) {
				yMode = (EnumProperty) ShapePropertyDefaults.DEFAULTS.getProperty(ShapePropertyDefaults.Y_MODE);
			}
			
			EnumProperty widthType = (EnumProperty) ppd.getProperty(ShapePropertyDefaults.WIDTH_MODE);
			if (widthType == null) {
				widthType = (EnumProperty) ShapePropertyDefaults.DEFAULTS.getProperty(ShapePropertyDefaults.WIDTH_MODE);
			}
			
			EnumProperty heightType = (EnumProperty) ppd.getProperty(ShapePropertyDefaults.HEIGHT_MODE);
			if (heightType == null) {
				heightType = (EnumProperty) ShapePropertyDefaults.DEFAULTS.getProperty(ShapePropertyDefaults.HEIGHT_MODE);
			}
			
			ProportionValue rx = (ProportionValue) ppd.getProperty(ShapePropertyDefaults.X);
			ProportionValue ry = (ProportionValue) ppd.getProperty(ShapePropertyDefaults.Y);
			ProportionValue rwidth = (ProportionValue) ppd.getProperty(ShapePropertyDefaults.WIDTH);
			ProportionValue rheight = (ProportionValue) ppd.getProperty(ShapePropertyDefaults.HEIGHT);
			// X and Y are fractions of the view size: with a 400 px wide view and x of 0.1, left
			// is 40 px.
			left = (float) (rx.getValue() * cw);
			top = (float) (ry.getValue() * ch);
			// Edge treats the width fraction as the right edge's own position, while Factor treats
			// it as a length added to left; with cw 400, left 40 and width 0.8 this gives right
			// 320 for Edge and 360 for Factor. Any other mode yields 0.
			switch ((OffsetType) widthType.getValue()) {
			case Edge:
				right = (float) (rwidth.getValue() * cw);
				break;
			case Factor:
				right = (float) (left + rwidth.getValue() * cw);
				break;
			default:
				right = 0;
				break;
			}
			// Height follows the same rule, measured against top and the view height.
			switch ((OffsetType) heightType.getValue()) {
			case Edge:
				bottom = (float) (rheight.getValue() * ch);
				break;
			case Factor:
				bottom = (float) (rheight.getValue() * ch + top);
				break;
			default:
				bottom =0;
				break;
			}
			plotArea = new RectF(left, top, right, bottom);
		} else {
			// Without a manual layout the plot area is the chart less a tenth of its size on each
			// side.
			plotArea = new RectF(cw / 10, ch / 10, cw * 9 / 10, ch * 9 / 10);
		}

	}

	/**
	 * Fills valueX/valueY at the scaling's tick values and categoryX/categoryY at its axis
	 * entries, then shifts their x to where the axis crosses. It also sets seriesCount and
	 * allocates the four bar arrays with one row per data series.
	 */
	private void initTickPositions() {
		if (((ChartModel) getModel()).getSeries().size() == 0)
			return;
		// Only the first series supplies the vertical tick marks and the value scaling.
		ChartSeries series = (ChartSeries) ((ChartModel) getModel()).getSeries().get(0);
		if (series.getMajorTickMark() != null)
			verticalMajorTick = series.getMajorTickMark();
		if (series.getMinorTickMark() != null)
			verticalMinorTick = series.getMinorTickMark();
		AxisScaling info = (AxisScaling) series.getScaling(((ChartModel) getModel()).getData());
		double[][] values = ((ChartModel) getModel()).getData().getValues();
		seriesCount = values.length;
		barLeft = new double[seriesCount][];
		barTop = new double[seriesCount][];
		barRight = new double[seriesCount][];
		barBottom = new double[seriesCount][];
		// Each bar row gets the length of its own data row, so rows of different lengths keep
		// their own sizes.
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[i].length; j++) {
				barLeft[i] = new double[values[i].length];
				barTop[i] = new double[values[i].length];
				barRight[i] = new double[values[i].length];
				barBottom[i] = new double[values[i].length];
			}
		List axis = info.getAxisEntries();
		List vals = info.getTickValues();
		Double logBase = info.getLogBase();
		// Orientation of the value axis: MinMax puts low values at the bottom and MaxMin puts them
		// at the top.
		switch (series.getAxisLayout().getOrientation()) {
		case MinMax:
			if (logBase == null) {
				// vertical tick positions
				double verticalGap = (plotArea.bottom - plotArea.top) / (vals.size() - 1);
				// Tick values and axis entries are spread evenly over the plot height with one gap
				// fewer than entries, so the first lands on one edge and the last on the other: a
				// 300 px height with 4 tick values gives 100 px gaps.
				double majorVCateGap = (plotArea.bottom - plotArea.top) / (axis.size() - 1);
				// values on the vertical axis run from the bottom up
				valueX = new double[vals.size()];
				valueY = new double[vals.size()];
				for (int i = 0; i < vals.size(); i++) {
					valueX[i] = plotArea.left;
					valueY[i] = plotArea.bottom - i * verticalGap;
				}
				categoryX = new double[axis.size()];
				categoryY = new double[axis.size()];
				for (int i = 0; i < axis.size(); i++) {
					categoryX[i] = plotArea.left;
					categoryY[i] = plotArea.bottom - i * majorVCateGap;
				}
			} else {
				// logBase defined
				double majorVCateGap = (plotArea.bottom - plotArea.top) / (axis.size() - 1);
				valueX = new double[vals.size()];
				valueY = new double[vals.size()];
				for (int i = 0; i < vals.size(); i++) {
					valueX[i] = plotArea.left;
					// On a log scale each tick sits at its exponent times the per-entry gap; with
					// base 10, the value 100 gives a factor of 2, which places it two gaps above
					// the bottom.
					double factor = Math.log10((double) ((Double) vals.get(i))) / Math.log10(logBase);
					valueY[i] = plotArea.bottom - factor * majorVCateGap;
				}
				categoryX = new double[axis.size()];
				categoryY = new double[axis.size()];
				for (int i = 0; i < axis.size(); i++) {
					categoryX[i] = plotArea.left;
					categoryY[i] = plotArea.bottom - i * majorVCateGap;
				}
			}
			break;
		case MaxMin:
			if (logBase == null) {
				double verticalGap = (plotArea.bottom - plotArea.top) / (vals.size() - 1);
				double majorVCateGap = (plotArea.bottom - plotArea.top) / (axis.size() - 1);
				// values on the vertical axis run from the top down
				valueX = new double[vals.size()];
				valueY = new double[vals.size()];
				for (int i = 0; i < vals.size(); i++) {
					valueX[i] = plotArea.left;
					valueY[i] = plotArea.top + i * verticalGap;
				}
				categoryX = new double[axis.size()];
				categoryY = new double[axis.size()];
				for (int i = 0; i < axis.size(); i++) {
					categoryX[i] = plotArea.left;
					categoryY[i] = plotArea.bottom - i * majorVCateGap;
				}
			} else {
				// logBase defined
				double majorVCateGap = (plotArea.bottom - plotArea.top) / (axis.size() - 1);
				valueX = new double[vals.size()];
				valueY = new double[vals.size()];
				for (int i = 0; i < vals.size(); i++) {
					valueX[i] = plotArea.left;
					double factor = Math.log10((double) ((Double) vals.get(i))) / Math.log10(logBase);
					// Log ticks use the same exponent rule here but are measured down from the top
					// edge.
					valueY[i] = factor * majorVCateGap + plotArea.top;
				}
				categoryX = new double[axis.size()];
				categoryY = new double[axis.size()];
				for (int i = 0; i < axis.size(); i++) {
					categoryX[i] = plotArea.left;
					categoryY[i] = plotArea.top + i * majorVCateGap;
				}
			}
			break;
		}
		// The crossing point comes from the first series and is read as a 1-based category number;
		// 0 leaves the axis at its default edge.
		CategoryAxis categoryAxis = (CategoryAxis) ((ChartModel) getModel()).getCategoryAxes().get(0);
		int tot = ((ChartModel) getModel()).getData().getCategories().length;
		double cross = series.getCrossValue(((ChartModel) getModel()).getData());
		switch (categoryAxis.getAxisLayout().getOrientation()) {
		// shift the vertical axis to the crossing category
		case MinMax:
			if (cross != 0) {
				// The crossing is capped at one past the last category, which with hGap = width /
				// tot puts the axis on the right edge: with a width of 300 and 3 categories, cross
				// 4 shifts the axis by 3 * 100 = 300 px and cross 2 shifts it by 100 px.
				if (cross > (tot + 1))
					cross = tot + 1;
				double hGap = plotArea.width() / tot;
				for (int i = 0; i < categoryX.length; i++) {
					categoryX[i] += (cross - 1) * hGap;
				}
				for (int i = 0; i < valueX.length; i++) {
					valueX[i] += (cross - 1) * hGap;
				}
			}
			break;
		// reversed category axis: the vertical axis is placed from the right edge
		case MaxMin:
			// Here the step is the width divided by one fewer than the scaling's axis entries, and
			// positions are taken back from the right edge; cross 0 puts the axis on the right
			// edge itself.
			double majorHCatGap = plotArea.width() / (axis.size() - 1);
			for (int i = 0; i < categoryX.length; i++) {
				if (cross == 0)
					categoryX[i] = plotArea.right;
				else {
					if (cross > (tot + 1))
						cross = tot + 1;
					categoryX[i] = plotArea.right - (cross - 1) * majorHCatGap;
				}
			}
			for (int i = 0; i < valueX.length; i++) {
				if (cross == 0)
					valueX[i] = plotArea.right;
				else {
					if (cross > (tot + 1))
						cross = tot + 1;
					valueX[i] = plotArea.right - (cross - 1) * majorHCatGap;
				}
			}
			break;
		}
	}

	/**
	 * Draws the vertical axis line at the first category x, then major ticks at the category
	 * positions and minor ticks at the value positions.
	 */
	private void drawVerticalAxisTicks(Canvas c) {
		if (((ChartModel) getModel()).getSeries().size() == 0)
			return;
		// Tick lengths are fixed pixel counts, 8 for major ticks and 6 for minor ticks, and are
		// not scaled by the viewport.
		final float tickSize = 8;
		final float tickSize2 = 6;
		c.drawLine((float) categoryX[0], plotArea.bottom, (float) categoryX[0], plotArea.top, axisPaint);
		switch (verticalMajorTick) {
		case Cross:
			for (int i = 0; i < categoryX.length; i++) {
				// Ticks whose y falls outside the plot area are skipped; the comparison is done in
				// float to match the drawn coordinates.
				if ((float) categoryY[i] <= plotArea.bottom && (float) categoryY[i] >= plotArea.top)
					c.drawLine((float) categoryX[i] - tickSize, (float) categoryY[i], (float) (categoryX[i] + tickSize), (float) categoryY[i], axisPaint);
			}
			break;
		// In draws to the right of the axis line, Out draws to the left, and Cross draws on both
		// sides.
		case In:
			for (int i = 0; i < categoryX.length; i++) {
				if ((float) categoryY[i] <= plotArea.bottom && (float) categoryY[i] >= plotArea.top)
					c.drawLine((float) categoryX[i], (float) categoryY[i], (float) (categoryX[i] + tickSize), (float) categoryY[i], axisPaint);
			}
			break;
		case Out:
			for (int i = 0; i < categoryX.length; i++) {
				if ((float) categoryY[i] <= plotArea.bottom && (float) categoryY[i] >= plotArea.top)
					c.drawLine((float) categoryX[i] - tickSize, (float) categoryY[i], (float) categoryX[i], (float) categoryY[i], axisPaint);
			}
			break;
		default:

		}

		switch (verticalMinorTick) {
		case Cross:
			for (int i = 0; i < valueX.length; i++) {
				// Log-scaled value positions can land beyond the plot area, because a tick value
				// below 1 gives a negative exponent; those ticks are skipped.
				if ((float) valueY[i] <= plotArea.bottom && (float) valueY[i] >= plotArea.top)
					c.drawLine((float) valueX[i] - tickSize2, (float) valueY[i], (float) (valueX[i] + tickSize2), (float) valueY[i], axisPaint);
			}
			break;
		case In:
			for (int i = 0; i < valueX.length; i++) {
				if ((float) valueY[i] <= plotArea.bottom && (float) valueY[i] >= plotArea.top)
					c.drawLine((float) valueX[i], (float) valueY[i], (float) (valueX[i] + tickSize2), (float) valueY[i], axisPaint);
			}
			break;
		case Out:
			for (int i = 0; i < valueX.length; i++) {
				if ((float) valueY[i] <= plotArea.bottom && (float) valueY[i] >= plotArea.top)
					c.drawLine((float) valueX[i] - tickSize2, (float) valueY[i], (float) valueX[i], (float) valueY[i], axisPaint);
			}
			break;
		default:

		}
	}

	/**
	 * Computes the horizontal axis: major and minor tick x positions from the category count,
	 * their shared y from the crossing value on the value scale, each bar's baseline and value
	 * end, and finally each bar's left and right edges.
	 */
	private void initGridPositions() {
		// two cases, and two scalings
		if (((ChartModel) getModel()).getCategoryAxes().size() == 0)
			return;
		CategoryAxis axis = (CategoryAxis) ((ChartModel) getModel()).getCategoryAxes().get(0);
		// in this case a category axis, cates will be always the axis
		String[] cates = ((ChartModel) getModel()).getData().getCategories();
		categoryCount = cates.length;
		int divs = cates.length;
		// The tick spacing multiplies every step, so with a spacing of 2 the later ticks run past
		// the right edge; the vertical gridline painters skip those.
		int step = axis.getTickSpacing();
		double catW = plotArea.width() / divs;
		double halfW = catW / 2;
		// There is one major tick per category boundary, divs + 1 in all: a width of 300 with 3
		// categories and spacing 1 gives x offsets of 0, 100, 200 and 300 from left.
		majorTickX = new double[divs + 1];
		majorTickY = new double[divs + 1];
		for (int i = 0; i < divs + 1; i++) {
			majorTickX[i] = plotArea.left + step * catW * i;
			majorTickY[i] = plotArea.bottom;
		}
		// Minor ticks fall every half category, 2 * divs of them, so with the same numbers they
		// sit at 0, 50, and so on up to 250; the right edge itself gets no minor tick.
		minorTickX = new double[divs * 2];
		minorTickY = new double[divs * 2];
		for (int i = 0; i < divs * 2; i++) {
			minorTickX[i] = plotArea.left + step * halfW * i;
			minorTickY[i] = plotArea.bottom;
		}
		if (axis.getMajorTickMark() != null)
			horizontalMajorTick = axis.getMajorTickMark();
		if (axis.getMinorTickMark() != null)
			horizontalMinorTick = axis.getMinorTickMark();
		// there may be more than one serie, we use the first one by default
		ChartSeries series = (ChartSeries) ((ChartModel) getModel()).getSeries().get(0);
		double[][] values = ((ChartModel) getModel()).getData().getValues();
		// This crossing value comes from the category axis and is a value on the value scale; it
		// gives the y of the horizontal axis and of every bar's base.
		double cross = axis.getCrossValue(((ChartModel) getModel()).getData());
		AxisScaling info = (AxisScaling) series.getScaling(((ChartModel) getModel()).getData());
		Double logBase = info.getLogBase();
		switch (series.getAxisLayout().getOrientation()) {
		case MinMax:
			if (logBase == null) {
				double max = series.getScaling(((ChartModel) getModel()).getData()).getMax();
				double min = series.getScaling(((ChartModel) getModel()).getData()).getMin();
				// In the linear case, the fraction of the value range below the crossing, times
				// the plot height, is the rise above the bottom; min 0, max 100, cross 25 and
				// height 200 put the axis 50 px above the bottom.
				double delta = (double) (cross - min) / (max - min);
				delta *= plotArea.height();
				for (int i = 0; i < majorTickY.length; i++)
					majorTickY[i] = plotArea.bottom - delta;
				for (int i = 0; i < minorTickY.length; i++)
					minorTickY[i] = plotArea.bottom - delta;
				for (int i = 0; i < barTop.length; i++)
					for (int j = 0; j < barTop[i].length; j++) {
						barTop[i][j] = plotArea.bottom - delta;
					}
				for (int i = 0; i < barBottom.length; i++)
					for (int j = 0; j < barBottom[i].length; j++) {
						// A bar's value end uses the same mapping, so in that example the value 75
						// ends 150 px above the bottom, and a value below the crossing ends under
						// the baseline.
						double currentDelta = (double) (values[i][j] - min) / (max - min);
						currentDelta *= plotArea.height();
						barBottom[i][j] = plotArea.bottom - currentDelta;
					}
			} else {
				// In the log case, the height is split by the scaling's axis entries and a value
				// sits log_base(value) gaps up, as in initTickPositions.
				double gap = plotArea.height() / (info.getAxisEntries().size() - 1);
				if (cross == 0)
					// invalid, we set to 1
					cross = 1;
				// The log of 1 is 0, so a crossing of 0 puts the axis on the bottom edge.
				double deltaFactor = Math.log10(cross) / Math.log10(logBase);
				for (int i = 0; i < majorTickY.length; i++)
					majorTickY[i] = plotArea.bottom - deltaFactor * gap;
				for (int i = 0; i < minorTickY.length; i++)
					minorTickY[i] = plotArea.bottom - deltaFactor * gap;
				for (int i = 0; i < barTop.length; i++)
					for (int j = 0; j < barTop[i].length; j++) {
						barTop[i][j] = plotArea.bottom - deltaFactor * gap;
					}
				for (int i = 0; i < barTop.length; i++)
					for (int j = 0; j < barTop[i].length; j++) {
						barTop[i][j] = plotArea.bottom - deltaFactor * gap;
					}
				for (int i = 0; i < barBottom.length; i++)
					for (int j = 0; j < barBottom[i].length; j++) {
						double currentDelta = Math.log10(values[i][j]) / Math.log10(logBase) * gap;
						barBottom[i][j] = plotArea.bottom - currentDelta;
					}
			}
			break;
		case MaxMin:
			if (logBase == null) {
				double max = series.getScaling(((ChartModel) getModel()).getData()).getMax();
				double min = series.getScaling(((ChartModel) getModel()).getData()).getMin();
				// MaxMin mirrors the linear mapping from the top edge, so larger values end lower
				// on the view.
				double delta = (double) (cross - min) / (max - min);
				delta *= plotArea.height();
				for (int i = 0; i < majorTickY.length; i++)
					majorTickY[i] = plotArea.top + delta;
				for (int i = 0; i < minorTickY.length; i++)
					minorTickY[i] = plotArea.top + delta;
				for (int i = 0; i < barTop.length; i++)
					for (int j = 0; j < barTop[i].length; j++) {
						barTop[i][j] = plotArea.top + delta;
					}
				for (int i = 0; i < barBottom.length; i++)
					for (int j = 0; j < barBottom[i].length; j++) {
						double currentDelta = (double) (values[i][j] - min) / (max - min);
						currentDelta *= plotArea.height();
						barBottom[i][j] = currentDelta + plotArea.top;
					}
			} else {
				double gap = plotArea.height() / (info.getAxisEntries().size() - 1);
				if (cross == 0)
					// invalid, we set to 1
					cross = 1;
				double deltaFactor = Math.log10(cross) / Math.log10(logBase);
				for (int i = 0; i < majorTickY.length; i++)
					majorTickY[i] = plotArea.top + deltaFactor * gap;
				for (int i = 0; i < minorTickY.length; i++)
					minorTickY[i] = plotArea.top + deltaFactor * gap;
				for (int i = 0; i < barTop.length; i++)
					for (int j = 0; j < barTop[i].length; j++) {
						barTop[i][j] = plotArea.top + deltaFactor * gap;
					}

				for (int i = 0; i < barBottom.length; i++)
					for (int j = 0; j < barBottom[i].length; j++) {
						double currentDelta = Math.log10(values[i][j]) / Math.log10(logBase) * gap;
						barBottom[i][j] = currentDelta + plotArea.top;
					}
			}
			break;
		}
		// now we calculate bars
		// first get the overlap and gap sizes
		BarChartModel chart = (BarChartModel) getModel();
		double totalW = plotArea.width();
		int sCount = seriesCount;
		int cCount = categoryCount;
		int gapW = chart.getGapWidth();
		int overlap = chart.getOverlap();
		AxisOrientation o = axis.getAxisLayout().getOrientation();
		// cm and gw are the overlap and the gap expressed as fractions of one bar width.
		double cm = (double) overlap / 100;
		double gw = (double) gapW / 100;
		// calculate a base width
		double base = cCount * ((sCount - 1) * (1 - cm) + 1) + cCount * gw;
		base = totalW / base;
		// catW and halfW are reused: catW is again the full category width, but halfW is now half
		// the gap rather than half a category.
		catW = (double)totalW / cCount;
		halfW = gw * base / 2;
		// we start with min max
		switch (o) {
		// MinMax lays categories and series out from left to right; with overlap 100 the factor (1
		// - cm) is 0, so all series of a category share one position.
		case MinMax:
			for (int i = 0; i < sCount; i++) {
				for (int j = 0; j < cCount; j++) {
					barLeft[i][j] = plotArea.left + halfW + (1 - cm) * base * i + j * catW;
					barRight[i][j] = plotArea.left + halfW + (1 - cm) * base * i + j * catW + base;
				}
			}
			break;
		// MaxMin mirrors the same layout from the right edge, so each barLeft is its barRight
		// minus base.
		case MaxMin:
			for (int i = 0; i < sCount; i++) {
				for (int j = 0; j < cCount; j++) {
					barLeft[i][j] = plotArea.right - halfW - (1 - cm) * base * i - j * catW - base;
					barRight[i][j] = plotArea.right - halfW - (1 - cm) * base * i - j * catW;
				}
			}
			break;
		}
	}

	/**
	 * Draws horizontal major gridlines at the vertical axis's category positions, styled by the
	 * first series' major gridlines or else by the chart style's major gridline style resolved
	 * through the color map; if neither is present, nothing is drawn.
	 */
	private void drawHorizontalGridlines(Canvas c) {
		// check if we have a axis that is using this info
		LineFormat lineFormat = null;
		if (((ChartSeries) ((ChartModel) getModel()).getSeries().get(0)).hasMajorGridlines())
			lineFormat = ((ChartSeries) ((ChartModel) getModel()).getSeries().get(0)).getMajorGridlines();
		if (lineFormat == null) {
			ShapeStyle cs = ((ChartModel) getModel()).getStyle();
			// if not set on the axis, fall back to the chart style
			if (cs != null) {
				lineFormat = new ChartStyleRef(cs.getStyleReference()).getMajorGridlineStyle().resolve(getRenderContext().getColorMap());
			}
		}
		if (lineFormat != null) {
			// A new Paint is built on every call, so the stroke always reflects the current line
			// format.
			categoryGridPaint = new Paint();
			applyLineFormat(categoryGridPaint, lineFormat);
			// draw horizontal gridlines
			for (int i = 0; i < categoryY.length; i++) {
				if (categoryY[i] <= plotArea.bottom && categoryY[i] >= plotArea.top)
					c.drawLine(plotArea.left, (float) categoryY[i], plotArea.right, (float) categoryY[i], categoryGridPaint);

			}
		}
	}

	/**
	 * Draws vertical major gridlines at majorTickX using the first category axis's major gridline
	 * format, with the same chart-style fallback.
	 */
	private void drawMajorVerticalGridlines(Canvas c) {
		LineFormat lineFormat = null;
		if (((CategoryAxis) ((ChartModel) getModel()).getCategoryAxes().get(0)).hasMajorGridlines())
			lineFormat = ((CategoryAxis) ((ChartModel) getModel()).getCategoryAxes().get(0)).getMajorGridlines();
		if (lineFormat == null) {
			ShapeStyle cs = ((ChartModel) getModel()).getStyle();
			// if not set on the axis, fall back to the chart style
			if (cs != null) {
				lineFormat = new ChartStyleRef(cs.getStyleReference()).getMajorGridlineStyle().resolve(getRenderContext().getColorMap());
			}
		}
		if (lineFormat != null) {
			verticalGridPaint = new Paint();
			applyLineFormat(verticalGridPaint, lineFormat);
			for (int i = 0; i < majorTickX.length; i++) {
				// Tick positions pushed past the plot area by a tick spacing above 1 are skipped.
				if ((float) majorTickX[i] <= plotArea.right && (float) majorTickX[i] >= plotArea.left)
					c.drawLine((float) majorTickX[i], plotArea.bottom, (float) majorTickX[i], plotArea.top, verticalGridPaint);
			}
		}
	}

	/**
	 * Works the same way as the major version but uses the minor gridline formats and the
	 * half-category minorTickX positions.
	 */
	private void drawMinorVerticalGridlines(Canvas c) {
		LineFormat lineFormat = null;
		if (((CategoryAxis) ((ChartModel) getModel()).getCategoryAxes().get(0)).hasMinorGridlines())
			lineFormat = ((CategoryAxis) ((ChartModel) getModel()).getCategoryAxes().get(0)).getMinorGridlines();
		if (lineFormat == null) {
			ShapeStyle cs = ((ChartModel) getModel()).getStyle();
			// if not set on the axis, fall back to the chart style
			if (cs != null) {
				lineFormat = new ChartStyleRef(cs.getStyleReference()).getMinorGridlineStyle().resolve(getRenderContext().getColorMap());
			}
		}
		if (lineFormat != null) {
			minorVerticalGridPaint = new Paint();
			applyLineFormat(minorVerticalGridPaint, lineFormat);
			for (int i = 0; i < minorTickX.length; i++) {
				if (minorTickX[i] <= plotArea.right && minorTickX[i] >= plotArea.left)
					c.drawLine((float) minorTickX[i], plotArea.bottom, (float) minorTickX[i], plotArea.top, minorVerticalGridPaint);
			}
		}
	}

	/**
	 * Draws the horizontal axis line across the plot at the crossing y, which every majorTickY
	 * entry shares, then draws the major and minor tick marks.
	 */
	private void drawHorizontalAxisTicks(Canvas c) {
		if (((ChartModel) getModel()).getCategoryAxes().size() == 0)
			return;
		final float tickSize = 8;
		final float tickSize2 = 6;
		c.drawLine(plotArea.left, (float) majorTickY[0], plotArea.right, (float) majorTickY[0], axisPaint);
		switch (horizontalMajorTick) {
		case Cross:
			for (int i = 0; i < majorTickY.length; i++) {
				c.drawLine((float) majorTickX[i], (float) majorTickY[i] - tickSize, (float) majorTickX[i], (float) (majorTickY[i] + tickSize), axisPaint);
			}
			break;
		// Because y grows downward, In draws upward from the axis and Out draws downward; Cross
		// covers both.
		case In:
			for (int i = 0; i < majorTickY.length; i++) {
				c.drawLine((float) majorTickX[i], (float) majorTickY[i], (float) majorTickX[i], (float) (majorTickY[i] - tickSize), axisPaint);
			}
			break;
		case Out:
			for (int i = 0; i < majorTickY.length; i++) {
				c.drawLine((float) majorTickX[i], (float) majorTickY[i], (float) majorTickX[i], (float) (majorTickY[i] + tickSize), axisPaint);
			}
			break;
		default:

		}

		switch (horizontalMinorTick) {
		case Cross:
			for (int i = 0; i < minorTickY.length; i++) {
				c.drawLine((float) minorTickX[i], (float) minorTickY[i] - tickSize2, (float) minorTickX[i], (float) (minorTickY[i] + tickSize2), axisPaint);
			}
			break;
		case In:
			for (int i = 0; i < minorTickY.length; i++) {
				c.drawLine((float) minorTickX[i], (float) minorTickY[i], (float) minorTickX[i], (float) (minorTickY[i] - tickSize2), axisPaint);
			}
			break;
		case Out:
			for (int i = 0; i < minorTickY.length; i++) {
				c.drawLine((float) minorTickX[i], (float) minorTickY[i], (float) minorTickX[i], (float) (minorTickY[i] + tickSize2), axisPaint);
			}
			break;
		default:

		}
	}

	/**
	 * Builds one fill paint and one line paint per data point, then paints every
	 * series-by-category bar with the paint pair at its series index.
	 */
	private void drawBars(Canvas c) {
		Paint[] linePaints = new Paint[seriesCount];
		Paint[] fillPaints = new Paint[seriesCount];
		ShapeStyle cs = ((ChartModel) getModel()).getStyle();
		ChartStyleSource style = null;
		// try the style definition
		if (cs != null) {
			style = new ChartStyleRef(cs.getStyleReference());
		}
		SeriesCollection model = ((ChartModel) getModel()).getData();
		int serieCount = model.getSeriesCount();
		List points = model.getPoints();
		// Paint slot i comes from the i-th data point and is used for every bar of series i.
		for (int i = 0; i < points.size(); i++) {

			// get point fill
			DataPoint pt = (DataPoint) points.get(i);
			int idx = pt.getIndex();
			Fill fill = pt.getFill();
			if (fill != null) {
				fillPaints[i] = new Paint();
				// The fill is sized to the bar of row i in the first category, so a gradient spans
				// one bar.
				FillRenderer.applyFill(fillPaints[i], fill, getRenderContext().getDrawParams(), Math.abs((float) (barRight[i][0] - barLeft[i][0])), Math.abs((float) (barBottom[i][0] - barTop[i][0])), getRenderContext().getPptContext(), getViewport());
			} else {
				if (style != null) {
					fillPaints[i] = new Paint();
					// The style picks a fill for idx among serieCount series; a color on that
					// style entry replaces the draw parameters' color through FillOverride.
					SeriesStyle ss = style.getFillStyle(idx, serieCount);
					ColorMap map = getRenderContext().getColorMap();

					ChartDrawParams p = getRenderContext().getDrawParams();
					float w = Math.abs((float) (barRight[i][0] - barLeft[i][0]));
					float h = Math.abs((float) (barBottom[i][0] - barTop[i][0]));

					PPTContext context = getRenderContext().getPptContext();
					ChartViewport viewport = getViewport();

					Fill variationFill = ss.resolveFill(map);
					if (variationFill != null) {
						ChartDrawParams params = p;
						ColorChoice cc = ss.getColor();
						if (cc != null) {
							params = new FillOverride(p, cc);
						}
						FillRenderer.applyFill(fillPaints[i], variationFill, params, w, h, context, viewport);
					} else {
						// A style with no resolvable fill leaves the bar transparent, though it is
						// still outlined if a line is set.
						fillPaints[i].setColor(Color.TRANSPARENT);
					}
				}
			}
			// get point line
			LineFormat line = pt.getLine();
			// if specifically defined on points, we use it, if not
			// defined on a point, see if chart style is defined
			if (line == null && style != null) {
				line = style.getLineStyle(idx, serieCount).resolve(getRenderContext().getColorMap());
			}
			if (line != null) {
				linePaints[i] = new Paint();
				applyLineFormat(linePaints[i], line);
			}
		}
		for (int i = 0; i < seriesCount; i++)
			for (int j = 0; j < categoryCount; j++) {
				// sort() swaps edges so that left <= right and top <= bottom, which is needed
				// because the baseline in barTop may lie below the value end in barBottom.
				RectF rect = new RectF((float) barLeft[i][j], (float) barTop[i][j], (float) barRight[i][j], (float) barBottom[i][j]);
				rect.sort();
				// Fills are laid out from (0, 0), so each bar is drawn from its own top left corner.
				int save = c.save();
				c.translate(rect.left, rect.top);
				rect.offsetTo(0, 0);
				if (fillPaints[i] != null)
					c.drawRect(rect, fillPaints[i]);
				if (linePaints[i] != null)
					c.drawRect(rect, linePaints[i]);
				c.restoreToCount(save);
			}
	}

	/**
	 * Where the value of series i for category j is drawn on a line chart: the middle of the
	 * category's slot, at the height where the value's bar ends.
	 */
	PointF getValuePoint(int i, int j) {
		// For example, a width of 300 with 3 categories gives a 100 px slot, so j = 1 maps to left
		// + 150, or to right - 150 when the category axis runs MaxMin.
		double slot = plotArea.width() / categoryCount;
		CategoryAxis axis = (CategoryAxis) ((ChartModel) getModel()).getCategoryAxes().get(0);
		double x = axis.getAxisLayout().getOrientation() == AxisOrientation.MaxMin ? plotArea.right - (j + 0.5) * slot : plotArea.left + (j + 0.5) * slot;
		return new PointF((float) x, (float) barBottom[i][j]);
	}

	@Override
	public final void relayout() {
		super.relayout();
		// Recomputes every cached position after the base class relayout, in the same order as the
		// constructor.
		initPlotArea();
		initTickPositions();
		initGridPositions();
	}

	@Override
	public final void draw(Canvas c) {
		super.draw(c);
		// The whole view is outlined with the gray axis paint before anything else is drawn.
		c.drawRect(chartBounds, axisPaint);

		LineFormat lineFormat = null;
		// Value-axis gridlines use the first series' minor gridline format, else the chart
		// style's, and are drawn horizontally at each tick value position.
		if (((ChartSeries) ((ChartModel) getModel()).getSeries().get(0)).hasMinorGridlines())
			lineFormat = ((ChartSeries) ((ChartModel) getModel()).getSeries().get(0)).getMinorGridlines();
		if (lineFormat == null) {
			ShapeStyle cs = ((ChartModel) getModel()).getStyle();
			if (cs != null) {
				lineFormat = new ChartStyleRef(cs.getStyleReference()).getMinorGridlineStyle().resolve(getRenderContext().getColorMap());
			}
		}
		if (lineFormat != null) {
			valueGridPaint = new Paint();
			applyLineFormat(valueGridPaint, lineFormat);
			for (int i = 0; i < valueY.length; i++) {
				// Log tick values can fall outside the plot area and are skipped.
				if (valueY[i] <= plotArea.bottom && valueY[i] >= plotArea.top)
					c.drawLine(plotArea.left, (float) valueY[i], plotArea.right, (float) valueY[i], valueGridPaint);
			}
		}

		// drawHorizontalGridlines draws at the category positions while the loop above draws at
		// the tick value positions, so both sets of lines appear when both formats resolve.
		drawHorizontalGridlines(c);
		drawMinorVerticalGridlines(c);
		drawMajorVerticalGridlines(c);
		drawBars(c);
		drawVerticalAxisTicks(c);
		drawHorizontalAxisTicks(c);
	}

}
