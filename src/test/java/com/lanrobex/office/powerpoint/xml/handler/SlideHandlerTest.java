/*
 * Reads slides of the sample presentation through SlideHandler and checks, field by field, the
 * object tree the handler builds from the XML. parse opens the zip afresh on every call, passes
 * the whole slide part as bytes to PartSource.parse with a new SlideHandler, and casts the result
 * to SlideElement. shapes narrows that result to the top shape tree's list. Each test walks one
 * branch of the tree, so a change to how one element maps to a field breaks only the test that
 * reads that field.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import static org.junit.Assert.*;

import com.lanrobex.office.powerpoint.part.PartSource;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTLineTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTMoveTo;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTPath;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTPathClose;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTRegularRun;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTable;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTableCell;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextBody;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextParagraph;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextParagraphProperties;
import com.lanrobex.office.powerpoint.model.xml.math.CTFraction;
import com.lanrobex.office.powerpoint.model.xml.math.CTMathRun;
import com.lanrobex.office.powerpoint.model.xml.math.CTOMathParagraph;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTGraphicFrame;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTGroupShape;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTPicture;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTShape;
import com.lanrobex.office.powerpoint.xml.handler.drawing.GradientFill;
import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideElement;

import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;

/**
 * src/test/resources/shapes.pptx: LibreOffice Impress, from a flat ODP; the equation was put in
 * slide 3 with a zip edit. Positions and sizes in EMU (360000 = 1 cm); every shape has no line.
 * Slide 1: "Red" rectangle, solid FF0000, at (360000, 360000), 2160000 x 1440000;
 * "Gradient" rectangle, linear 0000FF at 0 to FFFFFF at 100000, a:lin ang 5400000, at
 * (2880000, 360000), 2160000 x 1440000; "Text" box at (360000, 2160000), 4320000 x 1440000,
 * no fill: paragraph 1 runs "Hello " (bold, 24 pt) and "world" (18 pt), paragraph 2 "Item" with
 * the bullet "•", marL 432000, indent -216000; all text black, Arial.
 * Slide 2: "Group" (360000, 360000), 2520000 x 720000, holding the rectangle "GroupRect", solid
 * 0000FF, at (360000, 360000), and the ellipse "GroupEllipse", solid 00FF00, at (1800000,
 * 360000), both 1080000 x 720000; "Triangle", a custom geometry, solid FFFF00, at (3600000,
 * 360000), 1440360 x 1440360, path 4001 x 4001: (2001,0) (4001,4001) (0,4001) (2001,0) close;
 * "Picture" at (360000, 2160000), 720000 x 720000: ppt/media/image1.png (rId1), a 4 x 4 PNG
 * checkered red and blue, stretched.
 * Slide 3: background solid FFFF00 (p:bg/p:bgPr); "Table" frame at (360000, 360000), 2880000 x 720000: one row (h 720000), two columns
 * (w 1440000); cell "A1" with black borders of width 72000 and no fill, cell "B1" with no
 * borders and no fill; "Equation" at (360000, 2160000), 2880000 x 720000, in an
 * mc:AlternateContent: the a14 choice holds a:p with a14:m, m:oMathPara (jc centerGroup) with the
 * fraction a/b; the fallback holds the text "EQUATION".
 */
public class SlideHandlerTest {

	/**
	 * The slide number picks the entry, so parse(2) reads ppt/slides/slide2.xml; every call opens
	 * its own zip and uses its own handler, so tests share no parse state.
	 */
	static SlideElement parse(int slide) throws Exception {
		try (ZipFile zip = new ZipFile(SlideHandlerTest.class.getResource("/shapes.pptx").getPath());
				InputStream in = zip.getInputStream(zip.getEntry("ppt/slides/slide" + slide + ".xml"))) {
			// The bytes are read in full while the zip is still open, because the zip and the
			// stream both close when the try block ends.
			return (SlideElement) PartSource.parse(in.readAllBytes(), new SlideHandler());
		}
	}

	/**
	 * Only top-level shapes are in this list: a group's children stay in the group's own list, as
	 * groupShape shows, so indexes here count a whole group as one shape.
	 */
	static List<XmlElement> shapes(int slide) throws Exception {
		return parse(slide).commonSlideData.shapeTree.shapes;
	}

	@Test
	public void solidFillRectangle() throws Exception {
		SlideElement slide = parse(1);
		CTGroupShape tree = slide.commonSlideData.shapeTree;
		// The shape tree carries its own non-visual properties, here with id 1, apart from the
		// shapes it holds.
		assertEquals(1, tree.nonVisual.properties.id);
		// Slide 1 declares no background, so the field stays null rather than holding an empty
		// object.
		assertNull(slide.commonSlideData.background);
		assertEquals(3, tree.shapes.size());
		CTShape red = (CTShape) tree.shapes.get(0);
		assertEquals("Red", red.nonVisual.properties.name);
		assertFalse(red.nonVisual.properties.hidden);
		assertNull(red.nonVisual.drawingProperties.locks);
		assertNull(red.nonVisual.applicationProperties.placeholder);
		CTShapeProperties spPr = red.shapeProperties;
		// The solid colour is read into imageFill: type holds the colour element's name and val
		// holds the hex value, compared here in lower case.
		assertEquals("srgbClr", spPr.imageFill.color.type);
		assertEquals("ff0000", spPr.imageFill.color.val);
		assertNull(spPr.gradientFill);
		assertEquals(360000, spPr.transform.offset.x);
		assertEquals(1440000, spPr.transform.extents.height);
		assertEquals(0, spPr.transform.rotation);
		assertEquals("rect", spPr.presetGeometry.preset);
		// An empty adjust list still gives a list, of size 0, so callers need no null check.
		assertEquals(0, spPr.presetGeometry.adjustValues.guides.size());
		assertNull(spPr.customGeometry);
		// A line element that holds no fill gives a non-null noFill marker, and that marker is how
		// "no line" shows in the tree.
		assertNotNull(spPr.line.noFill);
		// A shape without text still has a body whose first paragraph holds no runs.
		assertEquals(0, red.textBody.paragraphs.get(0).runs.size());
	}

	@Test
	public void gradientFill() throws Exception {
		GradientFill g = ((CTShape) shapes(1).get(1)).shapeProperties.gradientFill;
		assertEquals(2, g.stopList.stops.size());
		assertEquals("0000ff", g.stopList.stops.get(0).color.val);
		// Positions keep the file's units, in which 100000 marks the end of the gradient.
		assertEquals(100000, g.stopList.stops.get(1).position);
		assertEquals("ffffff", g.stopList.stops.get(1).color.val);
		// The angle is kept raw, in 60000ths of a degree, so 5400000 is 90 degrees.
		assertEquals(5400000, g.linear.angle);
	}

	@Test
	public void textRunsAndBullet() throws Exception {
		CTTextBody body = ((CTShape) shapes(1).get(2)).textBody;
		// 90000 EMU is 0.25 cm at 360000 EMU per cm.
		assertEquals(Integer.valueOf(90000), body.bodyProperties.leftInset);
		assertEquals(Integer.valueOf(45000), body.bodyProperties.bottomInset);
		assertEquals("t", body.bodyProperties.anchor);
		assertNotNull(body.bodyProperties.noAutofit);
		assertNull(body.bodyProperties.normalAutofit);
		CTTextParagraph first = body.paragraphs.get(0);
		// Paragraph 1 has no pPr, so properties is null, while its runs are still read.
		assertNull(first.properties);
		assertEquals(2, first.runs.size());
		CTRegularRun hello = (CTRegularRun) first.runs.get(0);
		assertEquals("Hello ", hello.text.value);
		assertTrue(hello.properties.bold);
		// Sizes are in hundredths of a point, so 2400 is the 24 pt of "Hello ".
		assertEquals(2400, hello.properties.size);
		assertEquals("Arial", hello.properties.latinFont.typeface);
		assertEquals("000000", hello.properties.imageFill.color.val);
		CTRegularRun world = (CTRegularRun) first.runs.get(1);
		assertEquals("world", world.text.value);
		assertFalse(world.properties.bold);
		assertEquals("noStrike", world.properties.strike);
		assertEquals(-1, world.properties.spacing);
		// endProperties are the paragraph's end-of-paragraph run properties, read apart from the
		// runs; their size of 1800 is 18 pt.
		assertEquals(1800, first.endProperties.size);
		CTTextParagraphProperties bullet = body.paragraphs.get(1).properties;
		// Because a bullet character is set, noBullet is null.
		assertEquals("•", bullet.characterBullet.character);
		assertNull(bullet.noBullet);
		// Margin and indent stay in EMU: 432000 is 1.2 cm, and -216000 is a hanging indent of 0.6
		// cm.
		assertEquals(432000, bullet.leftMargin);
		assertEquals(-216000, bullet.indent);
		assertEquals(45000, bullet.bulletSizePercent.val);
		assertEquals("000000", bullet.bulletColor.color.val);
		assertEquals("Item", ((CTRegularRun) body.paragraphs.get(1).runs.get(0)).text.value);
	}

	@Test
	public void groupShape() throws Exception {
		CTGroupShape group = (CTGroupShape) shapes(2).get(0);
		assertEquals("Group", group.nonVisual.properties.name);
		// The group's width spans its children: the ellipse ends at 1800000 + 1080000 = 2880000,
		// and subtracting the rectangle's start of 360000 gives 2520000.
		assertEquals(2520000, group.groupProperties.transform.extents.width);
		// The child offset of 360000 and the child height of 720000 equal the group's own offset
		// and height here.
		assertEquals(360000, group.groupProperties.transform.childOffset.x);
		assertEquals(720000, group.groupProperties.transform.childExtents.height);
		assertEquals(2, group.shapes.size());
		CTShape ellipse = (CTShape) group.shapes.get(1);
		assertEquals("GroupEllipse", ellipse.nonVisual.properties.name);
		assertEquals("ellipse", ellipse.shapeProperties.presetGeometry.preset);
		assertEquals("00ff00", ellipse.shapeProperties.imageFill.color.val);
		assertEquals("0000ff", ((CTShape) group.shapes.get(0)).shapeProperties.imageFill.color.val);
	}

	@Test
	public void customGeometry() throws Exception {
		// The triangle is at index 1 because the group counts as one top-level shape.
		CTShape triangle = (CTShape) shapes(2).get(1);
		// When a shape has custom geometry, the preset field stays null.
		assertNull(triangle.shapeProperties.presetGeometry);
		// Text-rectangle edges are kept as strings, because an edge may name a guide such as r
		// instead of holding a number.
		assertEquals("r", triangle.shapeProperties.customGeometry.textRect.right);
		assertEquals(0, triangle.shapeProperties.customGeometry.guides.guides.size());
		CTPath path = triangle.shapeProperties.customGeometry.paths.paths.get(0);
		// Path width and height define the path's own coordinate space, which is separate from the
		// shape's 1440360 EMU box.
		assertEquals(4001, path.width);
		assertEquals(4001, path.height);
		assertNull(path.fillMode);
		assertTrue(path.stroke);
		// Four points plus a close make five commands: one moveTo, three lineTo, and the close at
		// index 4.
		assertEquals(5, path.commands.size());
		CTMoveTo move = (CTMoveTo) path.commands.get(0);
		assertEquals("2001", move.point.x);
		assertEquals("0", move.point.y);
		assertEquals("4001", ((CTLineTo) path.commands.get(1)).point.y);
		assertTrue(path.commands.get(4) instanceof CTPathClose);
		assertEquals("ffff00", triangle.shapeProperties.imageFill.color.val);
	}

	@Test
	public void picture() throws Exception {
		CTPicture picture = (CTPicture) shapes(2).get(2);
		assertEquals("Picture", picture.nonVisual.properties.name);
		assertEquals("", picture.nonVisual.properties.description);
		assertTrue(picture.nonVisual.drawingProperties.preferRelativeResize);
		// Only the relationship id, rId1, is checked, not the image it points to.
		assertEquals("rId1", picture.blipFill.blip.embedId);
		assertNotNull(picture.blipFill.stretch);
		assertNull(picture.blipFill.tile);
		assertEquals(720000, picture.shapeProperties.transform.extents.width);
		// A picture has no solid fill, so imageFill under its shape properties is null.
		assertNull(picture.shapeProperties.imageFill);
		assertNull(picture.extraShapeProperties);
	}

	@Test
	public void tableWithCellBorder() throws Exception {
		// The table sits in a graphic frame, which is the only top-level shape of slide 3 because
		// the equation sits in alternate content.
		CTGraphicFrame frame = (CTGraphicFrame) shapes(3).get(0);
		assertEquals("Table", frame.nonVisual.properties.name);
		// A graphic frame holds its transform directly, not under shape properties as CTShape
		// does.
		assertEquals(360000, frame.transform.offset.y);
		assertEquals(2880000, frame.transform.extents.width);
		assertEquals(1, frame.graphic.data.elements.size());
		CTTable table = (CTTable) frame.graphic.data.elements.get(0);
		assertFalse(table.properties.firstRow);
		assertNull(table.properties.pictureId);
		assertEquals(2, table.grid.columns.size());
		assertEquals(1440000, table.grid.columns.get(1).width);
		// Widths and heights stay in EMU: 1440000 is 4 cm and 720000 is 2 cm.
		assertEquals(720000, table.rows.get(0).height);
		CTTableCell a1 = table.rows.get(0).cells.get(0);
		assertEquals(1, a1.gridSpan);
		assertFalse(a1.horizontalMerge);
		assertEquals("A1", ((CTRegularRun) a1.textBody.paragraphs.get(0).runs.get(0)).text.value);
		// A border width of 72000 EMU is 0.2 cm, and each side's border is read into its own
		// field.
		assertEquals(72000, a1.properties.leftBorder.width);
		assertEquals("000000", a1.properties.bottomBorder.imageFill.color.val);
		assertEquals(90000, a1.properties.leftMargin);
		assertEquals("t", a1.properties.anchor);
		assertNotNull(a1.properties.noFill);
		assertNull(a1.properties.diagonalDown);
		CTTableCell b1 = table.rows.get(0).cells.get(1);
		// B1's "no borders" appears as border elements that hold no fill, not as absent elements,
		// so topBorder is non-null with a width of 0.
		assertNotNull(b1.properties.topBorder.noFill);
		assertEquals(0, b1.properties.topBorder.width);
	}

	@Test
	public void equation() throws Exception {
		CTGroupShape tree = parse(3).commonSlideData.shapeTree;
		// The alternate content is kept apart from the plain shapes, and its fallback is not read.
		assertEquals(1, tree.shapes.size());
		assertEquals(1, tree.alternateContents.size());
		assertEquals(1, tree.alternateContents.get(0).choices.size());
		CTShape shape = (CTShape) tree.alternateContents.get(0).choices.get(0).shapes.get(0);
		assertEquals("Equation", shape.nonVisual.properties.name);
		CTTextParagraph p = shape.textBody.paragraphs.get(0);
		// Math content is kept apart from runs, so the paragraph has no runs even though it shows
		// a formula.
		assertEquals(0, p.runs.size());
		CTOMathParagraph math = p.math.paragraphs.get(0);
		assertEquals("centerGroup", math.properties.justification.val);
		// The first element of the first oMath is the fraction, and its numerator and denominator
		// each hold one math run.
		CTFraction f = (CTFraction) math.maths.get(0).elements.get(0);
		assertEquals("a", ((CTMathRun) f.numerator.elements.get(0)).contents.get(0).text);
		assertEquals("b", ((CTMathRun) f.denominator.elements.get(0)).contents.get(0).text);
	}

	/** The colour map override, and an equation whose a:p holds the alternate content itself. */
	@Test
	public void colorMapAndParagraphAlternateContent() throws Exception {
		// Every prefix used is declared on the root so that it resolves, and only the elements on
		// the paths under test are included.
		String xml = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
				+ " xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\""
				+ " xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\""
				+ " xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\"><p:cSld><p:spTree>"
				+ "<p:sp><p:txBody><a:bodyPr/><a:p><mc:AlternateContent><mc:Choice Requires=\"a14\"><a14:m><m:oMathPara>"
				+ "<m:oMath/></m:oMathPara></a14:m></mc:Choice><mc:Fallback><a:r><a:t>x</a:t></a:r></mc:Fallback>"
				+ "</mc:AlternateContent></a:p></p:txBody></p:sp></p:spTree></p:cSld>"
				+ "<p:clrMapOvr><a:overrideClrMapping bg1=\"dk1\" folHlink=\"accent2\"/></p:clrMapOvr></p:sld>";
		// This uses the same entry point as parse, but fed with UTF-8 bytes instead of a zip
		// entry.
		SlideElement slide = (SlideElement) PartSource.parse(xml.getBytes("UTF-8"), new SlideHandler());
		assertNull(slide.colorMappingOverride.masterMapping);
		// The attribute bg1 is read into background1, and folHlink is read into followedHyperlink.
		assertEquals("dk1", slide.colorMappingOverride.overrideMapping.background1);
		assertEquals("accent2", slide.colorMappingOverride.overrideMapping.followedHyperlink);
		CTTextParagraph p = ((CTShape) slide.commonSlideData.shapeTree.shapes.get(0)).textBody.paragraphs.get(0);
		// The fallback run "x" is not added, so runs stays empty while the choice's one m:oMath is
		// read.
		assertEquals(0, p.runs.size());
		assertEquals(1, p.math.paragraphs.get(0).maths.size());
	}
}
