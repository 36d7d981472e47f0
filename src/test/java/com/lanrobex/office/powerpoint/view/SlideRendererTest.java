/*
 * Draws a small slide tree with SlideRenderer onto a bitmap and checks pixel colours, and checks
 * how TextRenderer formats auto-numbers. xfrm turns pixel values into a TransformProperties, and
 * shape combines a transform, an outline and a preset geometry into a solid-filled TextShape. The
 * first test places one such shape directly in the slide group and another in a scaled child
 * group, then probes pixels inside, outside and on the outline. All builders share one IdGenerator
 * and one PPTContext, and the renderer later gets the same context.
 */
package com.lanrobex.office.powerpoint.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.geometry.PresetShapeGeometry;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.ShapeBuilder;
import com.lanrobex.office.powerpoint.graphics.shape.TextShape;
import com.lanrobex.office.powerpoint.identity.IdGenerator;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.PresetGeometry;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideRendererTest {
	private final IdGenerator ids = new IdGenerator(0);
	private final PPTContext context = new PPTContext();

	/** A transform in pixels (9525 EMU each); child offset and extents follow for a group. */
	private static TransformProperties xfrm(int... px) {
		TransformProperties t = new TransformProperties();
		for (int i = 0; i < px.length; i++) {
			// Properties are set by position from OFFSET_X, so the arguments must come in order:
			// offset x, offset y, width, height, then child offset and child extents. Multiplying
			// by 9525 turns pixels into EMU, so 10 px becomes 95250.
			t.setProperty(TransformProperties.OFFSET_X + i, LengthProperty.valueOf(LengthProperty.EMU, px[i] * 9525));
		}
		return t;
	}

	private TextShape shape(String preset, int color, TransformProperties t, LineFormat line) {
		ShapeBuilder b = new ShapeBuilder(ids.resolve("1"), "s");
		b.setTransform(t);
		b.setLine(line);
		b.setGeometry(new PresetShapeGeometry(new PresetGeometry(preset)));
		b.setFill(new ImageFillPaint(ColorChoice.fromRgb(color)));
		// build takes the shared context, the same PPTContext the renderer is given below.
		return b.build(context);
	}

	@Test
	public void drawsFilledGeometryTextAndGroupedChildren() {
		// A 4-pixel green outline, centred on the edge
		TextShape red = shape("rect", Color.RED, xfrm(10, 10, 200, 100),
				new LineFormat(4 * 9525, null, null, null, new ImageFillPaint(ColorChoice.fromRgb(Color.GREEN))));
		red.getText().append("Hello");
		RunProperties run = new RunProperties();
		run.setProperty(RunProperties.SIZE, LengthProperty.valueOf(LengthProperty.POINT, 4000));
		run.setProperty(RunProperties.BOLD, BooleanProperty.valueOf(true));
		red.getRunPropertiesMap().put(run, 4);
		red.getParagraphPropertiesMap().put(new ParagraphProperties(), 4);

		// The group maps its child space (100, 100)-(500, 300) onto 200 x 100 pixels at (0, 200)
		GroupShapeBuilder group = new GroupShapeBuilder(ids.resolve("2"), "g");
		// The group maps child space 400 x 200 onto 200 x 100, half along each axis. So the
		// ellipse at child (300, 100), 200 x 200, lands at x (300 - 100) / 2 = 100 and y 200 + 0 =
		// 200, a 100 x 100 circle centred on (150, 250).
		group.setTransform(xfrm(0, 200, 200, 100, 100, 100, 400, 200));
		group.addChild(shape("ellipse", Color.BLUE, xfrm(300, 100, 200, 200), null));
		GroupShapeBuilder slide = new GroupShapeBuilder(ids.resolve("3"), "");
		slide.addChild(red);
		// addChild takes built shapes, so the child group is built before it is added, and the
		// slide group is built after both.
		slide.addChild(group.build(context));

		Bitmap bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		new SlideRenderer(context, new ChartDrawParams(null, null)).draw(new Canvas(bmp), slide.build(context), null);

		// createBitmap starts fully transparent, so white here means the renderer paints the
		// background itself.
		assertEquals(Color.WHITE, bmp.getPixel(5, 5));
		assertEquals(Color.RED, bmp.getPixel(200, 100));
		// The outline straddles the left edge at x 10, covering 8 to 12, so x 11 is green. x 215
		// lies past the right edge's outline, which covers 208 to 212.
		assertEquals(Color.GREEN, bmp.getPixel(11, 60));
		assertEquals(Color.WHITE, bmp.getPixel(215, 60));
		int dark = 0;
		for (int x = 10; x < 210; x++) {
			for (int y = 10; y < 70; y++) {
				// The red fill has a red channel of 255, so every pixel counted here comes from
				// something drawn over that fill in this band.
				dark += Color.red(bmp.getPixel(x, y)) < 100 ? 1 : 0;
			}
		}
		assertTrue("text pixels: " + dark, dark > 200);
		assertEquals(Color.BLUE, bmp.getPixel(150, 250));
		// (103, 203) is in a corner of the circle's bounding box but outside the circle: relative
		// to the centre it is (-47, -47), 0.94 radii on each axis, and 0.94² + 0.94² > 1.
		assertEquals(Color.WHITE, bmp.getPixel(103, 203));
		assertEquals(Color.WHITE, bmp.getPixel(90, 250));
	}

	@Test
	public void autoNumbersFollowTheirScheme() {
		// 28 is past z, so the letters run on in pairs: 27 is aa and 28 is ab. 400 in lower-case
		// Roman numerals is cd.
		assertEquals("3.", TextRenderer.number("ArabicPeriod", 3));
		assertEquals("(ab)", TextRenderer.number("AlphaLcParenBoth", 28));
		assertEquals("XIV)", TextRenderer.number("RomanUcParenR", 14));
		assertEquals("cd.", TextRenderer.number("RomanLcPeriod", 400));
	}
}
