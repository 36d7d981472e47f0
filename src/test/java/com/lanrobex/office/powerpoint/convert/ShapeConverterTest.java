/*
 * Converts whole slides read from test .pptx resources, and one hand-built text box, into the
 * shape model, then checks the properties each shape keeps. slide(file, n) loads every zip entry
 * into a map, parses the slide's XML with SlideHandler, loads its relationships through a
 * PartSource over the same map, and runs SlideShapeConverter. textBox skips the package entirely:
 * it splices caller XML into a minimal slide and converts it with an empty PartSource and no
 * relationships. Text, run, paragraph and cell properties are looked up by character offset in the
 * shape's text.
 */
package com.lanrobex.office.powerpoint.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.geometry.CustomShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.PictureFill;
import com.lanrobex.office.powerpoint.graphics.chart.data.NumberPoint;
import com.lanrobex.office.powerpoint.graphics.chart.series.DataSeries;
import com.lanrobex.office.powerpoint.graphics.shape.ChartFrame;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.graphics.shape.PictureShape;
import com.lanrobex.office.powerpoint.graphics.shape.Shape;
import com.lanrobex.office.powerpoint.graphics.shape.TableShape;
import com.lanrobex.office.powerpoint.graphics.shape.TextShape;
import com.lanrobex.office.powerpoint.part.ColorContext;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.CharacterBullet;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.Fraction;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.PropertyBag;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;
import com.lanrobex.office.powerpoint.property.type.ParagraphAlignment;
import com.lanrobex.office.powerpoint.xml.handler.SlideHandler;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideElement;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Converts the slides of shapes.pptx (described in SlideHandlerTest) and charts.pptx (in
 * ChartSpaceHandlerTest) as a slide's converter does.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapeConverterTest {

	/**
	 * Uses shapes.pptx.
	 */
	private static List<Shape> slide(int n) throws Exception {
		return slide("shapes.pptx", n);
	}

	/**
	 * Returns the top-level shapes of slide n in spTree order.
	 */
	private static List<Shape> slide(String file, int n) throws Exception {
		Map<String, byte[]> parts = new HashMap<>();
		// ZipFile opens the resource by its URL path, so the file has to sit on the test classpath
		// as a plain file.
		try (ZipFile zip = new ZipFile(ShapeConverterTest.class.getResource("/" + file).getPath())) {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				try (InputStream in = zip.getInputStream(entry)) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Copies the whole entry, so each part is held in memory under its entry name.
					in.transferTo(out);
					parts.put(entry.getName(), out.toByteArray());
				}
			}
		}
		// For n = 2 this is ppt/slides/slide2.xml, with relationships in
		// ppt/slides/_rels/slide2.xml.rels.
		String path = "ppt/slides/slide" + n + ".xml";
		PartSource source = new PartSource(parts);
		// The relationships are loaded from the same part map that the converter later uses to
		// resolve images and charts.
		ColorContext rels = source.load(new ImageKey(null, "ppt/slides/_rels/slide" + n + ".xml.rels"));
		SlideElement slide = (SlideElement) PartSource.parse(parts.get(path), new SlideHandler());
		// The converter also takes a fresh PPTContext and an empty raw HashMap. convertSlide
		// returns a group whose children are the slide's shapes.
		return new SlideShapeConverter(new PPTContext(), path, rels, new HashMap(), source).convertSlide(slide).getChildren();
	}

	/** Converts a slide of one text box with the given body properties and paragraphs. */
	private static TextShape textBox(String bodyProperties, String paragraphs) throws Exception {
		// The spTree holds the group properties it needs and one p:sp marked txBox="1" with an
		// empty spPr. bodyProperties and paragraphs are inserted verbatim, so callers pass
		// complete a:bodyPr and a:p elements.
		String xml = "<p:sld " + Xml.NS + " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/><p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"t\"/><p:cNvSpPr txBox=\"1\"/><p:nvPr/></p:nvSpPr><p:spPr/>"
				+ "<p:txBody>" + bodyProperties + paragraphs + "</p:txBody></p:sp></p:spTree></p:cSld></p:sld>";
		SlideElement slide = (SlideElement) PartSource.parse(xml.getBytes(StandardCharsets.UTF_8), new SlideHandler());
		// No parts and null relationships, so the text box must not refer to any relationship.
		PartSource none = new PartSource(new HashMap<>());
		return (TextShape) new SlideShapeConverter(new PPTContext(), "ppt/slides/slide1.xml", null, new HashMap(), none)
				.convertSlide(slide).getChildren().get(0);
	}

	/**
	 * Fails with a NullPointerException if the property is absent, and with a ClassCastException
	 * if it is not a LengthProperty.
	 */
	private static int length(PropertyBag bag, int id) {
		return ((LengthProperty) bag.getProperty(id)).getValue();
	}

	@Test
	public void textRunsParagraphsAndBodyKeepTheirOwnProperties() throws Exception {
		List<Shape> shapes = slide(1);
		assertEquals(3, shapes.size());
		assertTrue(shapes.get(0).getFill() instanceof ImageFillPaint);
		TextShape text = (TextShape) shapes.get(2);
		// Paragraph texts are joined here without a separator, so offsets run "Hello " 0–5,
		// "world" 6–10, "Item" from 11. Those are the keys used below.
		assertEquals("Hello worldItem", text.getText().toString());
		RunProperties hello = text.getRunPropertiesMap().get(0);
		assertSame(BooleanProperty.TRUE, hello.getProperty(RunProperties.BOLD));
		assertEquals(2400, length(hello, RunProperties.SIZE));
		assertEquals(LengthProperty.POINT, ((LengthProperty) hello.getProperty(RunProperties.SIZE)).getUnit());
		RunProperties world = text.getRunPropertiesMap().get(6);
		// The second run has no BOLD entry at all, rather than a false one.
		assertNull(world.getProperty(RunProperties.BOLD));
		assertEquals(1800, length(world, RunProperties.SIZE));

		ParagraphProperties first = text.getParagraphPropertiesMap().get(0);
		ParagraphProperties item = text.getParagraphPropertiesMap().get(11);
		assertNull(first.getProperty(ParagraphProperties.BULLET));
		assertEquals("•", ((CharacterBullet) item.getProperty(ParagraphProperties.BULLET)).getCharacter());
		// The hanging indent pulls the first line back from 432000 to 432000 − 216000 = 216000
		// EMU.
		assertEquals(432000, length(item, ParagraphProperties.LEFT_MARGIN));
		assertEquals(-216000, length(item, ParagraphProperties.INDENT));
		assertEquals(ParagraphAlignment.Center, ((EnumProperty) item.getProperty(ParagraphProperties.ALIGNMENT)).getValue());
		// each paragraph has its own end-of-paragraph run properties
		assertNotSame(((ObjectProperty) first.getProperty(ParagraphProperties.END_RUN_PROPERTIES)).getValue(),
				((ObjectProperty) item.getProperty(ParagraphProperties.END_RUN_PROPERTIES)).getValue());

		TextBodyProperties body = text.getBodyProperties();
		assertEquals(90000, length(body, TextBodyProperties.RIGHT_INSET));
		assertEquals(45000, length(body, TextBodyProperties.BOTTOM_INSET));
	}

	@Test
	public void autofitSpacingAndEquationParagraphsKeepTheirOwnProperties() throws Exception {
		// normAutofit values reach the body properties as Fractions holding the raw attribute
		// numbers, 90000 and 10000.
		TextShape text = textBox("<a:bodyPr><a:normAutofit fontScale=\"90000\" lnSpcReduction=\"10000\"/></a:bodyPr>",
				"<a:p><a:pPr><a:spcBef><a:spcPts val=\"600\"/></a:spcBef><a:spcAft><a:spcPts val=\"1200\"/></a:spcAft></a:pPr>"
				+ "<a:r><a:t>x</a:t></a:r></a:p><a:p><mc:AlternateContent xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\">"
				+ "<mc:Choice Requires=\"a14\"><a14:m xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\">"
				+ "<m:oMathPara xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\"><m:oMath><m:r><m:t>y</m:t></m:r>"
				+ "</m:oMath></m:oMathPara></a14:m></mc:Choice></mc:AlternateContent></a:p>");
		TextBodyProperties body = text.getBodyProperties();
		assertEquals(90000, ((Fraction) body.getProperty(TextBodyProperties.FONT_SCALE)).getValue());
		assertEquals(10000, ((Fraction) body.getProperty(TextBodyProperties.LINE_SPACING_REDUCTION)).getValue());
		ParagraphProperties first = text.getParagraphPropertiesMap().get(0);
		// spcPts values are stored unchanged: 600 and 1200.
		assertEquals(600, length(first, ParagraphProperties.SPACE_BEFORE));
		assertEquals(1200, length(first, ParagraphProperties.SPACE_AFTER));
		// an equation paragraph without m:oMathParaPr keeps its place in the text
		assertEquals("x ", text.getText().toString());
	}

	@Test
	public void groupsCustomGeometriesAndPictures() throws Exception {
		// Slide 2 holds a group of two shapes, a custom-geometry triangle and a picture.
		List<Shape> shapes = slide(2);
		assertEquals(3, shapes.size());
		GroupShape group = (GroupShape) shapes.get(0);
		assertEquals(2, group.getChildren().size());
		TransformProperties ellipse = group.getChildren().get(1).getTransform();
		// The ellipse is the group's second child. Its offset is in the group's child coordinates,
		// which start at the group's CHILD_OFFSET_X of 360000.
		assertEquals(1800000, length(ellipse, TransformProperties.OFFSET_X));
		assertEquals(720000, length(ellipse, TransformProperties.HEIGHT));
		assertEquals(360000, length(group.getTransform(), TransformProperties.CHILD_OFFSET_X));

		CustomShapeGeometry triangle = (CustomShapeGeometry) shapes.get(1).getGeometry();
		// Segments of the first outline at 4001 × 4001: a move to the apex, the lines, and a
		// close, five in all.
		List<GeometryPath.Segment> path = triangle.getOutlines(4001, 4001).get(0).getSegments();
		assertEquals(5, path.size());
		assertEquals(GeometryPath.Kind.MOVE_TO, path.get(0).kind);
		assertEquals(2001, path.get(0).points[0], 1e-9);
		// The second segment ends on the bottom edge, at y equal to the height passed in.
		assertEquals(4001, path.get(1).points[1], 1e-9);
		assertEquals(GeometryPath.Kind.CLOSE, path.get(4).kind);

		assertTrue(((PictureShape) shapes.get(2)).getFill() instanceof PictureFill);
	}

	@Test
	public void tableCellsKeepTheirTextWidthsAndBorders() throws Exception {
		// Slide 3 holds a single table.
		TableShape table = (TableShape) slide(3).get(0);
		assertEquals("A1B1", table.getText().toString());
		TableCellProperties a1 = table.getCellPropertiesMap().get(0);
		// Cell properties are keyed by text offset: "A1" takes 0–1, so B1 starts at 2.
		TableCellProperties b1 = table.getCellPropertiesMap().get(2);
		assertEquals(1440000, length(a1, TableCellProperties.WIDTH));
		// Cell borders are LineFormats wrapped in ObjectProperty.
		LineFormat a1Left = (LineFormat) ((ObjectProperty) a1.getProperty(TableCellProperties.LEFT_BORDER)).getValue();
		assertEquals(72000, a1Left.getWidth());
		assertTrue(a1Left.getFill() instanceof ImageFillPaint);
		// B1's left border has the shared Fill.NONE as its fill.
		assertSame(Fill.NONE, ((LineFormat) ((ObjectProperty) b1.getProperty(TableCellProperties.LEFT_BORDER)).getValue()).getFill());
		// Row properties are also kept in a map. The entry under key 3 holds property 1101 as a
		// length of 720000.
		assertEquals(720000, length(table.getRowPropertiesMap().get(3), 1101));
	}

	@Test
	public void chartFramesKeepTheirSeriesValues() throws Exception {
		// The chart frame is the first shape of charts.pptx's slide 1.
		ChartFrame chart = (ChartFrame) slide("charts.pptx", 1).get(0);
		List<DataSeries> series = chart.getSeriesList().getSeries();
		assertEquals(2, series.size());
		// Reads the cached point values: index 2 of the first series is 3, and index 0 of the
		// second is 4. A delta of 0 demands exact values.
		assertEquals(3, ((NumberPoint) series.get(0).getValues().getCache().get(2)).getValue(), 0);
		assertEquals(4, ((NumberPoint) series.get(1).getValues().getCache().get(0)).getValue(), 0);
	}
}
