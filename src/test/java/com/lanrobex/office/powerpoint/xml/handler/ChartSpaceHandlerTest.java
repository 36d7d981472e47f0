/*
 * Parses chart parts with ChartSpaceHandler through PartSource into the CTChartSpace model and
 * checks the fields it fills. These are bar and line chart groups, series indices, cached and
 * literal values and categories, axis ids, an alternate style, and a gradient fill with colour
 * transforms. Chart XML comes either from entries of charts.pptx or from snippets that parseString
 * wraps in CHART_HEAD. values and categories flatten a series' number and string caches so they
 * can be compared. The equation test instead parses a slide of package.pptx with SlideHandler
 * through PackagePartsTest.parse.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import static org.junit.Assert.*;

import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.model.xml.chart.CTBarChart;
import com.lanrobex.office.powerpoint.model.xml.chart.CTChartSpace;
import com.lanrobex.office.powerpoint.model.xml.chart.CTLineChart;
import com.lanrobex.office.powerpoint.model.xml.chart.CTNumberPoint;
import com.lanrobex.office.powerpoint.model.xml.chart.CTPlotArea;
import com.lanrobex.office.powerpoint.model.xml.chart.CTSeries;
import com.lanrobex.office.powerpoint.model.xml.chart.CTStringPoint;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTColorValue;
import com.lanrobex.office.powerpoint.model.xml.math.CTDelimiter;
import com.lanrobex.office.powerpoint.model.xml.math.CTMathRun;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTShape;
import com.lanrobex.office.powerpoint.xml.handler.drawing.GradientFill;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideElement;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;

/**
 * src/test/resources/charts.pptx (LibreOffice Impress, from a flat ODP): slide 1 holds a column
 * chart (ppt/charts/chart1.xml), slide 2 a line chart (chart2.xml). Both have categories A, B, C
 * and two series, S1 = 1, 2, 3 and S2 = 4, 5, 6, in 99ccff, a category and a value axis with red
 * major gridlines, and no c:style; the line chart's S2 has square markers.
 * The equation test reads slide 1 of package.pptx: a/b+(c) in an a14:m, inside mc:AlternateContent.
 */
public class ChartSpaceHandlerTest {

	static CTChartSpace parse(InputStream in) throws Exception {
		// The stream is read whole, because PartSource.parse takes a byte array.
		return (CTChartSpace) PartSource.parse(in.readAllBytes(), new ChartSpaceHandler());
	}

	static CTChartSpace parse(String part) throws Exception {
		// The resource URL's path is opened as a ZIP file; try-with-resources closes the entry
		// stream and the file when parsing ends.
		try (ZipFile zip = new ZipFile(ChartSpaceHandlerTest.class.getResource("/charts.pptx").getPath());
				InputStream in = zip.getInputStream(zip.getEntry(part))) {
			return parse(in);
		}
	}

	static double[] values(CTSeries s) {
		// Only the number reference cache is read, so the series must carry c:numRef; a literal
		// series leaves numberReference null.
		List<CTNumberPoint> points = s.values.numberReference.cache.points;
		double[] v = new double[points.size()];
		for (CTNumberPoint p : points) {
			// Each value goes to its point's index, so indices must run from 0 to the point count
			// minus one without gaps, or the write goes past the array's end.
			v[(int) p.index] = Double.parseDouble(p.value.text);
		}
		return v;
	}

	static String categories(CTSeries s) {
		StringBuilder b = new StringBuilder();
		for (CTStringPoint p : s.categories.stringReference.cache.points) {
			// Index and text are appended together, so A, B and C at indices 0, 1 and 2 give
			// "0A1B2C".
			b.append(p.index).append(p.value.text);
		}
		return b.toString();
	}

	@Test
	public void barChart() throws Exception {
		CTChartSpace space = parse("ppt/charts/chart1.xml");
		// A part without c:style leaves style null rather than filling in a default.
		assertNull(space.style);
		CTPlotArea plot = space.chart.plotArea;
		assertEquals(0, plot.lineCharts.size());
		CTBarChart bar = plot.barCharts.get(0);
		assertEquals("col", bar.direction.val);
		assertEquals("clustered", bar.grouping.val);
		assertFalse(bar.varyColors.val);
		assertEquals(100, bar.gapWidth.val);
		assertEquals(0, bar.overlap.val);
		assertEquals(2, bar.series.size());
		CTSeries s2 = bar.series.get(1);
		assertEquals(1, s2.index.val);
		assertEquals(1, s2.order.val);
		assertArrayEquals(new double[] {4, 5, 6}, values(s2), 0);
		assertEquals("General", s2.values.numberReference.cache.formatCode.text);
		// The cache's formatCode element is read as text, while a point without its own formatCode
		// attribute keeps null.
		assertNull(s2.values.numberReference.cache.points.get(0).formatCode);
		assertEquals("0A1B2C", categories(s2));
		assertNull(s2.categories.numberReference);
		assertEquals("99ccff", s2.shapeProperties.imageFill.color.val);
		assertEquals(2, bar.axisIds.size());
		assertEquals(74842481, bar.axisIds.get(0).val);
		// The chart group lists its axes by id, category first and value second, and each id must
		// match the matching axis element in the plot area.
		assertEquals(bar.axisIds.get(0).val, plot.categoryAxis.id);
		assertEquals(bar.axisIds.get(1).val, plot.valueAxis.id);
		assertNull(plot.seriesAxis);
	}

	@Test
	public void lineChart() throws Exception {
		CTPlotArea plot = parse("ppt/charts/chart2.xml").chart.plotArea;
		assertEquals(0, plot.barCharts.size());
		CTLineChart line = plot.lineCharts.get(0);
		// c:lineChart has no c:barDir, c:gapWidth or c:overlap.
		assertNull(line.direction);
		assertNull(line.gapWidth);
		assertFalse(line.marker.val);
		assertEquals("standard", line.grouping.val);
		assertArrayEquals(new double[] {1, 2, 3}, values(line.series.get(0)), 0);
		assertEquals("0A1B2C", categories(line.series.get(0)));
		assertEquals(43808986, plot.categoryAxis.id);
		assertEquals(54714815, plot.valueAxis.id);
	}

	/**
	 * Declares the c, a, mc and c14 prefixes, so snippets passed to parseString can use any of
	 * them without declaring them.
	 */
	static final String CHART_HEAD = "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\""
			+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
			+ " xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\""
			+ " xmlns:c14=\"http://schemas.microsoft.com/office/drawing/2007/8/2/chart\">";

	static CTChartSpace parseString(String xml) throws Exception {
		// The snippet goes between CHART_HEAD and the closing c:chartSpace tag, so it must hold
		// only the chart space's content.
		return parse(new ByteArrayInputStream((CHART_HEAD + xml + "</c:chartSpace>").getBytes(StandardCharsets.UTF_8)));
	}

	/** The fallback style, literal values and literal categories, as PowerPoint may write them. */
	@Test
	public void alternateStyleAndLiterals() throws Exception {
		CTChartSpace space = parseString("<mc:AlternateContent><mc:Choice Requires=\"c14\"><c14:style val=\"102\"/></mc:Choice>"
				+ "<mc:Fallback><c:style val=\"2\"/></mc:Fallback></mc:AlternateContent>"
				+ "<c:chart><c:plotArea><c:lineChart><c:ser><c:idx val=\"3\"/><c:order val=\"0\"/>"
				+ "<c:cat><c:strLit><c:ptCount val=\"2\"/><c:pt idx=\"1\"><c:v>Q2</c:v></c:pt></c:strLit></c:cat>"
				+ "<c:val><c:numLit><c:pt idx=\"1\" formatCode=\"0%\"><c:v>0.5</c:v></c:pt></c:numLit></c:val>"
				+ "</c:ser><c:marker/></c:lineChart></c:plotArea></c:chart>");
		// The c14:style sits inside mc:Choice, so it never reaches style. The whole
		// AlternateContent is kept apart, and the c:style from its Fallback is reachable with val
		// 2.
		assertNull(space.style);
		assertEquals(2, space.alternateStyle.fallback.style.val);
		CTLineChart line = space.chart.plotArea.lineCharts.get(0);
		// An empty c:marker with no val attribute reads as true.
		assertTrue(line.marker.val);
		CTSeries s = line.series.get(0);
		assertNull(s.values.numberReference);
		CTNumberPoint p = s.values.numberLiteral.points.get(0);
		// The only point kept has idx 1, and ptCount 2 adds no entry for the missing index 0, so
		// the list's first entry is index 1.
		assertEquals(1, p.index);
		assertEquals("0%", p.formatCode);
		assertEquals("0.5", p.value.text);
		assertEquals("Q2", s.categories.stringLiteral.points.get(0).value.text);
		assertNull(s.categories.stringReference);
	}

	/** A gradient in a series' c:spPr: SlideHandlerTest reads plain stops; this reads colour details. */
	@Test
	public void gradientFill() throws Exception {
		CTChartSpace space = parseString("<c:chart><c:plotArea><c:barChart><c:barDir val=\"bar\"/><c:ser><c:spPr>"
				+ "<a:gradFill rotWithShape=\"1\"><a:gsLst>"
				+ "<a:gs pos=\"0\"><a:schemeClr val=\"accent1\"><a:lumMod val=\"60000\"/><a:lumOff val=\"40000\"/></a:schemeClr></a:gs>"
				+ "<a:gs pos=\"100000\"><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:gs></a:gsLst>"
				+ "<a:lin ang=\"5400000\" scaled=\"1\"/><a:tileRect r=\"-50000\" b=\"25000\"/></a:gradFill>"
				+ "<a:ln><a:noFill/></a:ln><a:extLst><a:ext uri=\"x\"><a:gradFill/></a:ext></a:extLst>"
				+ "</c:spPr></c:ser></c:barChart></c:plotArea></c:chart>");
		CTSeries s = space.chart.plotArea.barCharts.get(0).series.get(0);
		assertEquals("bar", space.chart.plotArea.barCharts.get(0).direction.val);
		GradientFill g = s.shapeProperties.gradientFill;
		assertNull(s.shapeProperties.imageFill);
		assertNull(s.shapeProperties.noFill);
		// The a:ln child has its own fill choice, so its a:noFill lands on the line and not on the
		// series' noFill.
		assertNotNull(s.shapeProperties.line.noFill);
		// These stops exist only in the outer gradient, so the empty a:gradFill inside extLst must
		// not have replaced it.
		CTColorValue first = g.stopList.stops.get(0).color;
		assertEquals("schemeClr", first.type);
		assertEquals("accent1", first.val);
		// Colour transforms keep document order, lumMod at 0 and lumOff at 1, each with its value
		// as written.
		assertEquals("lumOff", first.transforms.get(1).name);
		assertEquals(40000, first.transforms.get(1).val);
		assertEquals("FFFFFF", g.stopList.stops.get(1).color.lastColor);
		assertTrue(g.linear.scaled);
		assertNull(g.path);
		// The absent l attribute reads as 0, and the negative r inset is kept as written.
		assertEquals(0, g.tileRect.left);
		assertEquals(-50000, g.tileRect.right);
		assertEquals(25000, g.tileRect.bottom);
	}

	/** SlideHandlerTest reads the fraction; this reads the run and the delimiter after it. */
	@Test
	public void equationDelimiter() throws Exception {
		SlideElement slide = (SlideElement) PackagePartsTest.parse(new SlideHandler(), "ppt/slides/slide1.xml").getRoot();
		// The equation shape sits inside mc:AlternateContent, so it is reached through the first
		// choice rather than through the shape tree's own shapes.
		CTShape shape = (CTShape) slide.commonSlideData.shapeTree.alternateContents.get(0).choices.get(0).shapes.get(0);
		List math = shape.textBody.paragraphs.get(0).math.paragraphs.get(0).maths.get(0).elements;
		// The three elements are the fraction, the "+" run and the delimiter, in that order.
		assertEquals(3, math.size());
		assertEquals("+", ((CTMathRun) math.get(1)).contents.get(0).text);
		CTDelimiter d = (CTDelimiter) math.get(2);
		assertEquals("(", d.properties.beginCharacter.val);
		assertEquals(")", d.properties.endCharacter.val);
		assertNull(d.properties.separatorCharacter);
		assertEquals(1, d.arguments.size());
		assertEquals("c", ((CTMathRun) d.arguments.get(0).elements.get(0)).contents.get(0).text);
	}
}
