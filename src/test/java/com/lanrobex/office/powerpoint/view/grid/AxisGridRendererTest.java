/*
 * Builds chart axes from a minimal c:chartSpace and checks two things: what ChartRenderer draws
 * for a one-series column chart, and the AxisScaling a value axis derives. axes parses the XML
 * into a CTPlotArea. draw feeds its two axis elements into a CategoryAxis and a ChartSeries, links
 * them with setCrossAxis, hands both to the builder and renders onto a white bitmap. data wraps
 * raw values in the SeriesCollection that getScaling and getCrossValue read.
 */
package com.lanrobex.office.powerpoint.view.grid;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberCache;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberLiteral;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberPoint;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeriesBuilder;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeriesList;
import com.lanrobex.office.powerpoint.model.chart.parts.AxisScaling;
import com.lanrobex.office.powerpoint.model.chart.parts.CategoryAxis;
import com.lanrobex.office.powerpoint.model.chart.parts.ChartSeries;
import com.lanrobex.office.powerpoint.model.chart.parts.SeriesCollection;
import com.lanrobex.office.powerpoint.model.xml.chart.CTChartSpace;
import com.lanrobex.office.powerpoint.model.xml.chart.CTPlotArea;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.view.chart.ColumnChartBuilder;
import com.lanrobex.office.powerpoint.view.display.ChartViewport;
import com.lanrobex.office.powerpoint.xml.handler.ChartSpaceHandler;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The axis rules that AxisGridRenderer's drawing rests on. */
@RunWith(RobolectricTestRunner.class)
public class AxisGridRendererTest {

	private static CTPlotArea axes(String catOrientation, String valScaling) throws Exception {
		// Axis ids 1 and 2 here are the ids the CategoryAxis and ChartSeries are built with below.
		// The value axis crosses at autoZero.
		String xml = "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"><c:chart><c:plotArea>"
				+ "<c:catAx><c:axId val=\"1\"/><c:scaling><c:orientation val=\"" + catOrientation + "\"/></c:scaling></c:catAx>"
				+ "<c:valAx><c:axId val=\"2\"/><c:scaling>" + valScaling + "</c:scaling><c:crosses val=\"autoZero\"/></c:valAx>"
				+ "</c:plotArea></c:chart></c:chartSpace>";
		return ((CTChartSpace) PartSource.parse(xml.getBytes(StandardCharsets.UTF_8), new ChartSpaceHandler())).chart.plotArea;
	}

	private static SeriesCollection data(double... values) {
		// One row of values makes one series. The category names are an all-null array of the same
		// length.
		return new SeriesCollection(new double[][] { values }, new String[values.length], Collections.emptyList());
	}

	/** Draws one red series of 1 (category A) and 3 (B) on a 200 x 100 chart. */
	private static Bitmap draw(String catOrientation, String valOrientation) throws Exception {
		CTPlotArea plot = axes(catOrientation, "<c:orientation val=\"" + valOrientation + "\"/>");
		ColumnChartBuilder builder = new ColumnChartBuilder(null, "chart");
		CategoryAxis categories = new CategoryAxis(null, 1, plot.categoryAxis);
		ChartSeries values = new ChartSeries(null, 2, plot.valueAxis);
		categories.setCrossAxis(values);
		builder.setCategoryAxis(categories);
		builder.setValueAxis(values);
		NumberCache cache = new NumberCache();
		// NumberCache is keyed by point index, so index 0 is category A and index 1 is B.
		cache.put(0, new NumberPoint(1));
		cache.put(1, new NumberPoint(3));
		DataSeriesBuilder series = new DataSeriesBuilder(0, 0);
		series.setValues(new NumberLiteral(cache));
		series.setFill(new ImageFillPaint(ColorChoice.fromRgb(Color.RED)));
		builder.setSeriesList(new DataSeriesList(Collections.singletonList(series.build())));
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		// createBitmap starts transparent, so the bitmap is whitened first; otherwise the WHITE
		// assertions would fail wherever nothing is drawn.
		bitmap.eraseColor(Color.WHITE);
		ChartRenderer.draw(new Canvas(bitmap), builder.build(null), new ChartDrawParams(null, null), null,
				new ChartViewport(96), 200, 100);
		return bitmap;
	}

	/**
	 * The plot area is (20, 10) to (180, 90); the values scale from 0 to 3.5 (22.9 px a unit); A's
	 * bar spans x 44 to 76 and B's 124 to 156, swapped on a reversed category axis. On a reversed
	 * value axis the bars hang from the top.
	 */
	@Test
	public void reversedAxesMirrorTheBars() throws Exception {
		Bitmap normal = draw("minMax", "minMax");
		// The plot is 80 px tall at 22.9 px a unit, so A's bar rises from y 90 to about 67.1: y 80
		// is inside it and y 60 is above it. B's bar reaches about 21.4.
		assertEquals(Color.RED, normal.getPixel(60, 80));
		assertEquals(Color.WHITE, normal.getPixel(60, 60));
		assertEquals(Color.RED, normal.getPixel(140, 30));

		Bitmap reversed = draw("maxMin", "maxMin");
		// With both axes reversed, A moves to x 124..156 and hangs from y 10 down to about 32.9,
		// so x 140 is red at y 20 and white at y 45. B moves to x 44..76 and hangs down to about
		// 78.6.
		assertEquals(Color.RED, reversed.getPixel(140, 20));
		assertEquals(Color.WHITE, reversed.getPixel(140, 45));
		assertEquals(Color.RED, reversed.getPixel(60, 70));
		assertEquals(Color.WHITE, reversed.getPixel(60, 85));
	}

	@Test
	public void valueAxisScalesFromTheValuesUnlessItsScalingIsGiven() throws Exception {
		// 0 up to the values' maximum and 5 % more, in steps of 1, 2 or 5 times a power of ten
		AxisScaling s = new ChartSeries(null, 2, axes("minMax", "").valueAxis).getScaling(data(1, 6, Double.NaN));
		// The maximum 6 grows by 5 % to 6.3 and rounds up to the next step of 1, giving 7; the NaN
		// doesn't move the bounds. The 36 ticks are five per step over seven steps plus the end
		// tick: 7 × 5 + 1.
		assertEquals(0, s.getMin(), 0);
		assertEquals(7, s.getMax(), 0);
		assertEquals(Arrays.asList(0d, 1d, 2d, 3d, 4d, 5d, 6d, 7d), s.getAxisEntries());
		assertEquals(36, s.getTickValues().size());
		assertNull(s.getLogBase());
		// negative values reach below 0 by a whole step
		s = new ChartSeries(null, 2, axes("minMax", "").valueAxis).getScaling(data(-3, 12));
		// The maximum becomes 12 × 1.05 = 12.6, which rounds up to 15 in steps of 5. The minimum
		// -3 goes down to -5.
		assertEquals(Arrays.asList(-5d, 0d, 5d, 10d, 15d), s.getAxisEntries());

		// the axis' own bounds, and a category axis crossing at autoZero meets it at its minimum
		CTPlotArea plot = axes("minMax", "<c:max val=\"10\"/><c:min val=\"2\"/>");
		ChartSeries values = new ChartSeries(null, 2, plot.valueAxis);
		s = values.getScaling(data(1, 6));
		assertEquals(2, s.getMin(), 0);
		assertEquals(10, s.getMax(), 0);
		CategoryAxis categories = new CategoryAxis(null, 1, plot.categoryAxis);
		categories.setCrossAxis(values);
		// The axis runs from 2 to 10, so autoZero's 0 lies outside it and the crossing value is
		// the minimum, 2.
		assertEquals(2, categories.getCrossValue(data(1, 6)), 0);

		// a log scale runs over the powers of its base from 1, with a tick at each multiple
		s = new ChartSeries(null, 2, axes("minMax", "<c:logBase val=\"10\"/>").valueAxis).getScaling(data(3, 500));
		// The largest value, 500, lies below 1000, so the entries are the powers of ten from 1 up
		// to 1000.
		assertEquals(Arrays.asList(1d, 10d, 100d, 1000d), s.getAxisEntries());
		List ticks = s.getTickValues();
		// Each of the three decades has nine ticks, at 1 to 9 times its power, and the closing
		// 1000 adds one more, giving 28. Ticks 0 to 8 are 1 to 9, tick 9 is 10 and tick 10 is 20.
		assertEquals(28, ticks.size());
		assertEquals(20d, ticks.get(10));
		assertEquals(1000d, s.getMax(), 0);
	}
}
