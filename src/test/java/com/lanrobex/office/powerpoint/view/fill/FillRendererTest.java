/*
 * Parses a DrawingML fill snippet, converts it with FillConverter, sets it on a Paint through
 * FillRenderer.applyFill and fills a whole bitmap with it. The pixels then show how solid, linear
 * gradient, pattern and path gradient fills cover the area. The width and height given to
 * applyFill match the bitmap, so fill coordinates line up with pixel coordinates.
 */
package com.lanrobex.office.powerpoint.view.fill;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.convert.FillConverter;
import com.lanrobex.office.powerpoint.convert.Xml;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.view.display.ChartViewport;
import com.lanrobex.office.powerpoint.xml.handler.drawing.ShapeFillChoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FillRendererTest {
	private static final String RED = "<a:srgbClr val=\"FF0000\"/>", BLUE = "<a:srgbClr val=\"0000FF\"/>";

	/** Converts the fill and paints a w x h bitmap with it. */
	private static Bitmap paint(String fill, int w, int h) throws Exception {
		ShapeFillChoice spPr = Xml.parse("<a:spPr " + Xml.NS + ">" + fill + "</a:spPr>", new ShapeFillChoice());
		Paint paint = new Paint();
		FillRenderer.applyFill(paint, new FillConverter().toFill(spPr), new ChartDrawParams(null, null),
				w, h, new PPTContext(), new ChartViewport(96));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// The rectangle covers every pixel, so each probe reads the fill itself and never the
		// transparent starting colour.
		new Canvas(bitmap).drawRect(0, 0, w, h, paint);
		return bitmap;
	}

	@Test
	public void solidLinearAndPatternFillsPaintTheirColours() throws Exception {
		assertEquals(0xFF00FF00, paint("<a:solidFill><a:srgbClr val=\"00FF00\"/></a:solidFill>", 4, 4).getPixel(2, 2));

		Bitmap lin = paint("<a:gradFill><a:gsLst><a:gs pos=\"0\">" + RED + "</a:gs><a:gs pos=\"100000\">" + BLUE
				+ "</a:gs></a:gsLst><a:lin ang=\"0\" scaled=\"0\"/></a:gradFill>", 100, 4);
		// red on the left edge, blue on the right, each within a pixel's step (about 2.6 levels)
		assertEquals(0xF00000, lin.getPixel(0, 2) & 0xF000F0);
		assertEquals(0x0000F0, lin.getPixel(99, 2) & 0xF000F0);

		// the pattern is drawn in the foreground colour on the background colour
		Bitmap horz = paint("<a:pattFill prst=\"horz\"><a:fgClr>" + RED + "</a:fgClr><a:bgClr>" + BLUE
				+ "</a:bgClr></a:pattFill>", 8, 8);
		// In the horz pattern, row 0 is a foreground line and row 1 is background, at this column.
		assertEquals(0xFFFF0000, horz.getPixel(3, 0));
		assertEquals(0xFF0000FF, horz.getPixel(3, 1));
	}

	@Test
	public void pathGradientPutsEachStopAtItsDistanceFromTheCentre() throws Exception {
		// red at the centre, green 20 % of the way out, blue at the edges
		Bitmap path = paint("<a:gradFill><a:gsLst><a:gs pos=\"0\">" + RED + "</a:gs><a:gs pos=\"20000\">"
				+ "<a:srgbClr val=\"00FF00\"/></a:gs><a:gs pos=\"100000\">" + BLUE + "</a:gs></a:gsLst>"
				+ "<a:path path=\"rect\"><a:fillToRect l=\"50000\" t=\"50000\" r=\"50000\" b=\"50000\"/>"
				+ "</a:path></a:gradFill>", 100, 100);
		// fillToRect with all four insets at 50000 shrinks to the centre point, so the gradient
		// runs 50 px from (50, 50) to each edge. The stop at 20000 therefore falls 10 px out, at
		// (40, 50) and (50, 60). The 0xF0F0F0 mask tolerates a few levels of blending in every
		// channel.
		assertEquals(0xF00000, path.getPixel(50, 50) & 0xF0F0F0);
		assertEquals(0x00F000, path.getPixel(40, 50) & 0xF0F0F0);
		assertEquals(0x00F000, path.getPixel(50, 60) & 0xF0F0F0);
		assertEquals(0x0000F0, path.getPixel(0, 50) & 0xF0F0F0);
	}
}
