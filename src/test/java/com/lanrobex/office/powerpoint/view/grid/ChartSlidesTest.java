/*
 * Opens a presentation through DocumentSession using DocumentSessionTest's helpers, draws three of
 * its slides as the app does, and checks pixels at positions worked out from the chart layout.
 * This exercises parsing, axis scaling, bars, lines, markers and dashed gridlines together. Solid
 * fills are compared exactly; antialiased lines are checked through loose channel tests.
 */
package com.lanrobex.office.powerpoint.view.grid;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A presentation's chart slides, opened and drawn as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ChartSlidesTest {

	/**
	 * Opaque 99ccff, the colour of both series.
	 */
	private static final int SERIES = 0xFF99CCFF;

	private static boolean reddish(int c) {
		// A loose test for the red gridlines: antialiasing blends them with white, which raises
		// green and blue.
		return Color.red(c) > 200 && Color.green(c) < 160 && Color.blue(c) < 160;
	}

	/**
	 * charts.pptx: slide 1 holds a column chart, slide 2 a line chart, each in a frame at (75.6,
	 * 75.6) px of 755.9 x 453.5 px, with categories A, B, C, series S1 = 1, 2, 3 and S2 = 4, 5, 6 in
	 * 99ccff, red major gridlines on the value axis and no manual layout: the plot area runs from
	 * (151.2, 120.9) to (755.9, 483.8) and the value axis from 0 to 7, 51.8 px a unit. The line
	 * chart's S2 has square markers. Slide 3's chart holds slide 1's bar and slide 2's line chart and
	 * draws the bar chart, on a reversed log value axis from 1 to 100 (181.4 px a power of ten) with
	 * gridlines of red 2 px dashes.
	 */
	@Test
	public void drawsTheBarAndTheLineChartOfASlide() throws Exception {
		DocumentSessionTest.Listener listener = new DocumentSessionTest.Listener();
		DocumentSession session = DocumentSessionTest.open(DocumentSessionTest.resource("charts.pptx"), listener);
		// listener.exception stays null only if opening succeeded, and all the drawing below
		// depends on that.
		assertNull(listener.exception);
		Bitmap[] slides = { DocumentSessionTest.draw(session, 0), DocumentSessionTest.draw(session, 1) };
		Bitmap bar = slides[0];
		// S2's bar for C, x 655.1 to 722.3, reaches 6 units up (y 172.8); S1's for A, x 184.8 to 252, 1 unit (y 432).
		assertEquals(SERIES, bar.getPixel(690, 180));
		assertEquals(Color.WHITE, bar.getPixel(690, 165));
		assertEquals(SERIES, bar.getPixel(218, 440));
		assertEquals(Color.WHITE, bar.getPixel(218, 425));
		// The gridline at 3 (y 328.3) left of the first bar, and nothing between two gridlines.
		assertTrue(reddish(bar.getPixel(165, 328)));
		assertEquals(Color.WHITE, bar.getPixel(165, 300));

		Bitmap line = slides[1];
		// S1 runs from A (252, 432) to B (453.6, 380.1): at x 352 it passes y 406.
		boolean crossed = false;
		for (int y = 402; y <= 410; y++) {
			int c = line.getPixel(352, y);
			// Blending 99ccff with white keeps blue at 255 and red below green, while pure white
			// has red at 255. So this accepts any shade of the line but not the background.
			crossed |= Color.blue(c) == 255 && Color.red(c) < 230 && Color.red(c) < Color.green(c);
		}
		assertTrue(crossed);
		assertEquals(Color.WHITE, line.getPixel(352, 395));
		// S2's square marker at C (655.1, 172.8), 6.7 px wide.
		assertEquals(SERIES, line.getPixel(657, 175));

		// S2's bar for C hangs from the top to 6 (y 262.1); the gridline at 10 (y 302.4) has gaps.
		Bitmap mixed = DocumentSessionTest.draw(session, 2);
		assertEquals(SERIES, mixed.getPixel(690, 255));
		boolean dash = false, gap = false;
		// Scanning the plot width along the gridline row must find both red dash pixels and white
		// gap pixels.
		for (int x = 160; x < 740; x++) {
			dash |= reddish(mixed.getPixel(x, 302));
			gap |= mixed.getPixel(x, 302) == Color.WHITE;
		}
		assertTrue(dash);
		assertTrue(gap);
	}
}
