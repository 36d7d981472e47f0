package com.lanrobex.office.powerpoint.view.grid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.view.PersentationView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A presentation's chart slides, opened and drawn as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ChartSlidesTest {

	private static final int SERIES = 0xFF99CCFF;

	private static boolean reddish(int c) {
		return Color.red(c) > 200 && Color.green(c) < 160 && Color.blue(c) < 160;
	}

	/**
	 * charts.pptx: slide 1 holds a column chart, slide 2 a line chart, each in a frame at (75.6,
	 * 75.6) px of 755.9 x 453.5 px, with categories A, B, C, series S1 = 1, 2, 3 and S2 = 4, 5, 6 in
	 * 99ccff, red major gridlines on the value axis and no manual layout: the plot area runs from
	 * (151.2, 120.9) to (755.9, 483.8) and the value axis from 0 to 7, 51.8 px a unit. The line
	 * chart's S2 has square markers.
	 */
	@Test
	public void drawsTheBarAndTheLineChartOfASlide() throws Exception {
		final boolean[] ready = new boolean[1];
		final Exception[] failure = new Exception[1];
		DocumentSession session = new DocumentSessionBuilder(new File(getClass().getResource("/charts.pptx").getPath()))
				.setSessionStatusListener(new DocumentSessionStatusListener() {
					public void onDocumentException(Exception e) { failure[0] = e; }
					public void onDocumentReady() { ready[0] = true; }
					public void onSessionEnded() { }
					public void onSessionStarted() { }
				}).build();
		session.startSession();
		for (int i = 0; i < 300 && !ready[0] && failure[0] == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(failure[0]);
		Bitmap[] slides = new Bitmap[2];
		for (int i = 0; i < 2; i++) {
			slides[i] = Bitmap.createBitmap(session.getSlideWidth(), session.getSlideHeight(), Bitmap.Config.ARGB_8888);
			new PersentationView(RuntimeEnvironment.getApplication(), null).drawSlide(session, i, new Canvas(slides[i]));
		}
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
			crossed |= Color.blue(c) == 255 && Color.red(c) < 230 && Color.red(c) < Color.green(c);
		}
		assertTrue(crossed);
		assertEquals(Color.WHITE, line.getPixel(352, 395));
		// S2's square marker at C (655.1, 172.8), 6.7 px wide.
		assertEquals(SERIES, line.getPixel(657, 175));
	}
}
