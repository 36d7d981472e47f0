/*
 * Tests FillConverter.toFill, which turns a parsed a:spPr fill choice into a Fill. spPr wraps fill
 * XML in a namespaced element and parses it into a ShapeFillChoice, and fill runs a default
 * converter over it. The tests cover which fill wins when several are present, how gradient,
 * pattern and picture fills take their settings, and how ImageKey resolves relative part names.
 */
package com.lanrobex.office.powerpoint.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.graphics.DuotoneFill;
import com.lanrobex.office.powerpoint.graphics.EmptyFill;
import com.lanrobex.office.powerpoint.graphics.GradientShader;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.LinearGradient2;
import com.lanrobex.office.powerpoint.graphics.NoFill;
import com.lanrobex.office.powerpoint.graphics.PictureFill;
import com.lanrobex.office.powerpoint.graphics.enums.BlipRef;
import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.model.types.PathGradientPath;
import com.lanrobex.office.powerpoint.model.xml.relationship.CTRelationships;
import com.lanrobex.office.powerpoint.part.ColorContext;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.xml.handler.drawing.ShapeFillChoice;

import java.util.HashMap;

import org.junit.Test;

public class FillConverterTest {
	/**
	 * Opaque red and blue, which resolve to 0xFFFF0000 and 0xFF0000FF.
	 */
	private static final String RED = "<a:srgbClr val=\"FF0000\"/>", BLUE = "<a:srgbClr val=\"0000FF\"/>";
	/**
	 * Two stops, red at 0 and blue at 100000, the end of DrawingML's range in thousandths of a
	 * percent.
	 */
	private static final String STOPS = "<a:gsLst><a:gs pos=\"0\">" + RED + "</a:gs><a:gs pos=\"100000\">"
			+ BLUE + "</a:gs></a:gsLst>";

	static ShapeFillChoice spPr(String fills) throws Exception {
		return Xml.parse("<a:spPr " + Xml.NS + ">" + fills + "</a:spPr>", new ShapeFillChoice());
	}

	private static Fill fill(String fills) throws Exception {
		return new FillConverter().toFill(spPr(fills));
	}

	@Test
	public void theFirstFillInDispatchOrderWins() throws Exception {
		// group fill, solid, gradient, picture, pattern, none, whatever the document order
		assertSame(EmptyFill.getInstance(), fill("<a:noFill/><a:grpFill/>"));
		// Solid wins over gradient even though it comes second in the XML; a solid fill converts
		// to ImageFillPaint.
		assertTrue(fill("<a:gradFill>" + STOPS + "</a:gradFill><a:solidFill>" + RED + "</a:solidFill>")
				instanceof ImageFillPaint);
		// Gradient beats pattern, and a gradient with lin becomes LinearGradient2.
		assertTrue(fill("<a:pattFill><a:fgClr>" + RED + "</a:fgClr></a:pattFill><a:gradFill>" + STOPS
				+ "<a:lin ang=\"0\"/></a:gradFill>") instanceof LinearGradient2);
		// Pattern beats none.
		assertTrue(fill("<a:noFill/><a:pattFill><a:fgClr>" + RED + "</a:fgClr><a:bgClr>" + BLUE
				+ "</a:bgClr></a:pattFill>") instanceof DuotoneFill);
		assertSame(NoFill.getInstance(), fill("<a:noFill/>"));
		// With no fill element at all the result is null, distinct from the NoFill given for an
		// explicit a:noFill.
		assertNull(fill(""));
	}

	@Test
	public void gradientKindFollowsLinAndPath() throws Exception {
		// When both lin and path are present, lin wins even though path comes first.
		LinearGradient2 lin = (LinearGradient2) fill("<a:gradFill>" + STOPS
				+ "<a:path path=\"circle\"/><a:lin ang=\"5400000\" scaled=\"1\"/></a:gradFill>");
		// 5400000 is 90 degrees in DrawingML's 60000ths of a degree.
		assertEquals(5400000, lin.getAngle().getValue());
		assertTrue(lin.getScaled().getValue());
		assertEquals(0xFF0000FF, lin.getColors().get(1).resolveColor(null));
		assertEquals(100000, (int) lin.getPositions().get(1));

		// Without lin, a path gradient becomes a GradientShader and keeps its fillToRect insets.
		GradientShader path = (GradientShader) fill("<a:gradFill>" + STOPS + "<a:path path=\"circle\">"
				+ "<a:fillToRect l=\"50000\" t=\"50000\" r=\"50000\" b=\"50000\"/></a:path></a:gradFill>");
		assertSame(PathGradientPath.Circle, path.getPath().getValue());
		assertEquals(50000, path.getFillToLeft().getValue());

		// neither: top to bottom
		assertEquals(16200000, ((LinearGradient2) fill("<a:gradFill>" + STOPS + "</a:gradFill>")).getAngle().getValue());
	}

	@Test
	public void patternTakesBackgroundFirstAndDefaultsToPct5() throws Exception {
		DuotoneFill p = (DuotoneFill) fill("<a:pattFill><a:fgClr>" + RED + "</a:fgClr><a:bgClr>" + BLUE
				+ "</a:bgClr></a:pattFill>");
		// Without a prst attribute the pattern is Pct5.
		assertSame(BlipRef.Pct5, p.getBlip());
		// The first colour is bgClr (blue) and the second is fgClr (red), the reverse of document
		// order.
		assertEquals(0xFF0000FF, p.getFirstColor().resolveColor(null));
		assertEquals(0xFFFF0000, p.getSecondColor().resolveColor(null));
	}

	@Test
	public void pictureFillFindsItsImageByTheJoinedPartName() throws Exception {
		CTRelationships rels = Xml.parse("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId2\" Type=\"image\" Target=\"../media/image1.png\"/></Relationships>",
				new CTRelationships());
		// Empty bytes are enough, since only the object's identity is checked.
		ImageData image = new ImageData("ppt/media/image1.png", new byte[0]);
		HashMap<ImageKey, ImageData> cache = new HashMap<>();
		// The key is the resolved part name: ../media/image1.png against ppt/slides/ gives
		// ppt/media/image1.png.
		cache.put(new ImageKey(null, "ppt/media/image1.png"), image);
		// The converter gets the slide's relationships to look up rId2, and the slide's own key as
		// the base for resolving targets.
		FillConverter fc = new FillConverter(new ColorContext(rels), new ImageKey(null, "ppt/slides/slide1.xml"), cache);

		PictureFill p = (PictureFill) fc.toFill(spPr("<a:blipFill><a:blip r:embed=\"rId2\"/>"
				+ "<a:srcRect l=\"10000\"/><a:stretch><a:fillRect/></a:stretch></a:blipFill>"));
		assertSame(image, p.getImageData());
		// srcRect l becomes the crop's left, the empty fillRect gives zero stretch insets, and
		// without a:tile getTile is null.
		assertEquals(10000, p.getCrop().getLeft());
		assertEquals(0, p.getStretch().getRight());
		assertNull(p.getTile());

		// A leading slash resolves from the package root regardless of the base, while ./ and ..
		// resolve against the base part's folder; both results equal keys made with a null base.
		assertEquals(new ImageKey(null, "ppt/media/a.png"), new ImageKey("ppt/slides/slide1.xml", "/ppt/media/a.png"));
		assertEquals(new ImageKey(null, "ppt/charts/chart1.xml"), new ImageKey("ppt/slides/slide1.xml", "./../charts/chart1.xml"));
	}
}
