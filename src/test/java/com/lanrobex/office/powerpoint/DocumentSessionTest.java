/*
 * Robolectric tests that load real .pptx and .ppt files through DocumentSessionBuilder and
 * startSession, then render slides with PersentationView.drawSlide onto a bitmap of slide size and
 * check colours in known regions. open pumps the main looper until the Listener records ready or
 * an exception, because the session reports its status there. draw and isDark are shared by every
 * test. Most checks count qualifying pixels against a threshold, which tolerates antialiased text
 * edges.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.view.PersentationView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the test presentations as the app does and draws their slides. shapes.pptx's contents
 * are listed in xml.handler.SlideHandlerTest; positions below are its EMU divided by 9525.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentSessionTest {

	/**
	 * Records the callbacks so tests can assert on them after open returns; onSessionEnded is
	 * ignored.
	 */
	public static final class Listener implements DocumentSessionStatusListener {
		public boolean started, ready;
		public Exception exception;

		public void onDocumentException(Exception e) { exception = e; }
		public void onDocumentReady() { ready = true; }
		public void onSessionEnded() { }
		public void onSessionStarted() { started = true; }
	}

	/** Opens the file and waits for the session to report on the main thread. */
	public static DocumentSession open(File file, Listener listener) throws Exception {
		DocumentSession session = new DocumentSessionBuilder(file).setSessionStatusListener(listener).build();
		session.startSession();
		// Polls up to 300 times at 50 ms, about 15 s, idling the main looper each time so posted
		// callbacks run. A timeout returns quietly and leaves the outcome to the test's own
		// asserts.
		for (int i = 0; i < 300 && !listener.ready && listener.exception == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return session;
	}

	public static File resource(String name) {
		// Resources come from the test classpath root.
		return new File(DocumentSessionTest.class.getResource("/" + name).getPath());
	}

	public static Bitmap draw(DocumentSession session, int slide) {
		// The bitmap matches the slide's pixel size, so slide coordinates index it directly.
		Bitmap bitmap = Bitmap.createBitmap(session.getSlideWidth(), session.getSlideHeight(), Bitmap.Config.ARGB_8888);
		new PersentationView(RuntimeEnvironment.getApplication(), null).drawSlide(session, slide, new Canvas(bitmap));
		return bitmap;
	}

	static boolean isDark(int c) {
		// Dark means a channel sum under 200. Example: 0x404040 sums to 192 and counts as dark,
		// while 0x505050 sums to 240 and does not.
		return Color.red(c) + Color.green(c) + Color.blue(c) < 200;
	}

	@Test
	public void opensAPptxAndDrawsItsSlides() throws Exception {
		Listener listener = new Listener();
		DocumentSession session = open(resource("shapes.pptx"), listener);
		assertNull(listener.exception);
		assertTrue(listener.started && listener.ready);
		assertEquals(3, session.getSlideCount());
		// theme1.xml's accent1, and bg1 mapped to lt1 (a system colour saved as FFFFFF)
		assertEquals(0xFF4F81BD, session.getDrawParams(0).resolveSchemeColor(SchemeColor.Accent1));
		assertEquals(Color.WHITE, session.getDrawParams(0).resolveSchemeColor(SchemeColor.Background1));

		Bitmap first = draw(session, 0);
		assertEquals(Color.RED, first.getPixel(151, 113));
		// The gradient runs from blue at the top to white at the bottom.
		int top = first.getPixel(415, 45);
		int bottom = first.getPixel(415, 180);
		// Blue-dominant near the top and near-white at the bottom confirm both the direction and
		// that both stops are used.
		assertTrue(Color.blue(top) > 200 && Color.red(top) < 60);
		assertTrue(Color.red(bottom) > 200 && Color.blue(bottom) > 200);
		// More than 50 dark pixels over the text box means some text was drawn, whatever the font.
		int dark = 0;
		for (int x = 40; x < 490; x++) {
			for (int y = 228; y < 380; y++) {
				if (isDark(first.getPixel(x, y))) {
					dark++;
				}
			}
		}
		assertTrue("text pixels: " + dark, dark > 50);

		// The 4 x 4 checkered picture, red and blue, stretched over 76 x 76 pixels.
		Bitmap second = draw(session, 1);
		boolean red = false, blue = false;
		// A row through the picture must hit both colours, which shows the image was decoded and
		// scaled, not left blank.
		for (int x = 40; x < 112; x++) {
			int c = second.getPixel(x, 236);
			red |= Color.red(c) > 180 && Color.blue(c) < 100;
			blue |= Color.blue(c) > 180 && Color.red(c) < 100;
		}
		assertTrue(red && blue);

		// Cell A1's left border, 7.5 pixels wide from x = 37.8, on the slide's yellow background.
		Bitmap third = draw(session, 2);
		assertTrue(isDark(third.getPixel(40, 75)));
		assertFalse(isDark(third.getPixel(100, 75)));
		// Slide 3's yellow against slide 1's white at the same point shows that each slide keeps
		// its own background.
		assertEquals(Color.YELLOW, third.getPixel(600, 600));
		assertEquals(Color.WHITE, first.getPixel(600, 600));
	}

	/** sample.ppt (see format.binary.PptReaderTest): a title and a body with a bold red run. */
	@Test
	public void opensAPptAndDrawsItsText() throws Exception {
		Listener listener = new Listener();
		DocumentSession session = open(resource("sample.ppt"), listener);
		assertTrue(listener.ready);
		assertEquals(2, session.getSlideCount());
		assertEquals(960, session.getSlideWidth());

		Bitmap first = draw(session, 0);
		int title = 0, red = 0;
		// Rows 30 to 70 count dark title pixels and rows 195 to 235 count strongly red ones, so
		// the bold run must come out red and not just dark.
		for (int x = 50; x < 400; x++) {
			for (int y = 30; y < 70; y++) {
				title += isDark(first.getPixel(x, y)) ? 1 : 0;
			}
			for (int y = 195; y < 235; y++) {
				int c = first.getPixel(x, y);
				red += Color.red(c) > 200 && Color.green(c) < 80 ? 1 : 0;
			}
		}
		assertTrue("title pixels: " + title, title > 50);
		assertTrue("red pixels: " + red, red > 50);
	}

	/**
	 * layouts.pptx is saved as PowerPoint saves a slide made from a layout. Slide 1's title and
	 * body placeholders have an empty p:spPr; the layout places the title at (48, 144) 384 x 96 and
	 * the body, matched by its index, at (48, 264) 384 x 72. The master's title style is dark red
	 * (C00000), its body style green (008000), and only the master has a background (DDEEFF).
	 */
	@Test
	public void placeholdersTakeTheLayoutsBoxInTheMastersStyle() throws Exception {
		Bitmap slide = draw(open(resource("layouts.pptx"), new Listener()), 0);
		int title = 0, titleOutside = 0, body = 0;
		for (int x = 0; x < slide.getWidth(); x++) {
			for (int y = 0; y < slide.getHeight(); y++) {
				int c = slide.getPixel(x, y);
				// The layout's title box: (48, 144) plus 384 x 96 gives x 48 to 432 and y 144 to
				// 240.
				boolean inTitle = x >= 48 && x < 432 && y >= 144 && y < 240;
				if (Color.red(c) > 150 && Color.green(c) < 80 && Color.blue(c) < 80) {
					title += inTitle ? 1 : 0;
					// Any dark red pixel outside that box means the title was placed elsewhere, so
					// none may appear.
					titleOutside += inTitle ? 0 : 1;
				}
				// Green is counted only inside the body box, (48, 264) plus 384 x 72.
				if (Color.green(c) > 90 && Color.red(c) < 60 && Color.blue(c) < 60 && x >= 48 && x < 432 && y >= 264 && y < 336) {
					body++;
				}
			}
		}
		assertTrue("title pixels: " + title, title > 50);
		assertEquals(0, titleOutside);
		assertTrue("body pixels: " + body, body > 20);
	}

	@Test
	public void aSlideWithoutABackgroundTakesItsMasters() throws Exception {
		// (470, 350) is outside both placeholder boxes, so it shows the background, the master's
		// DDEEFF made opaque.
		assertEquals(0xFFDDEEFF, draw(open(resource("layouts.pptx"), new Listener()), 0).getPixel(470, 350));
	}

	/** layouts.pptx's slide 2: a table of rows with h="0", "AAAA" in red over "BBBB" in blue. */
	@Test
	public void tableRowsGrowToTheirText() throws Exception {
		Bitmap slide = draw(open(resource("layouts.pptx"), new Listener()), 1);
		// Tracks the lowest red row and the highest blue row; red must end above where blue
		// begins, which holds only if each row is at least as tall as its text.
		int lowestRed = -1, highestBlue = Integer.MAX_VALUE;
		for (int x = 0; x < slide.getWidth(); x++) {
			for (int y = 0; y < slide.getHeight(); y++) {
				int c = slide.getPixel(x, y);
				if (Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80) {
					lowestRed = Math.max(lowestRed, y);
				} else if (Color.blue(c) > 200 && Color.red(c) < 80 && Color.green(c) < 80) {
					highestBlue = Math.min(highestBlue, y);
				}
			}
		}
		assertTrue(lowestRed >= 0);
		assertTrue(lowestRed + " over " + highestBlue, lowestRed < highestBlue);
	}

	/** sample.ppt's body paragraphs, as LibreOffice saves them, have the bullet U+F095 of its symbol font. */
	@Test
	public void symbolFontBulletsAreDrawnAsBullets() throws Exception {
		DocumentSession session = open(resource("sample.ppt"), new Listener());
		final StringBuilder drawn = new StringBuilder();
		// The Canvas subclass records every string passed to drawText while still drawing it.
		Canvas canvas = new Canvas(Bitmap.createBitmap(session.getSlideWidth(), session.getSlideHeight(),
				Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.append(text);
				super.drawText(text, x, y, paint);
			}
		};
		new PersentationView(RuntimeEnvironment.getApplication(), null).drawSlide(session, 0, canvas);
		// The bullet must come out as U+2022 right before the paragraph text, and no character of
		// the U+F000 to U+F0FF range may be drawn; (?s) lets the pattern cross line breaks.
		assertTrue(drawn.toString(), drawn.toString().contains("\u2022First"));
		assertFalse(drawn.toString(), drawn.toString().matches("(?s).*[\uF000-\uF0FF].*"));
	}

	@Test
	public void aFileThatIsNoPresentationFails() throws Exception {
		// A .pptx name on plain text gets past build and must fail during loading, reported
		// through onDocumentException.
		File file = File.createTempFile("not", ".pptx");
		try (FileWriter w = new FileWriter(file)) {
			w.write("just text");
		}
		Listener listener = new Listener();
		open(file, listener);
		assertNotNull(listener.exception);
		assertFalse(listener.ready);
		try {
			// A missing file fails earlier: build itself throws FileNotFoundException.
			new DocumentSessionBuilder(new File(file.getPath() + ".missing")).build();
			fail();
		} catch (java.io.FileNotFoundException expected) {
		}
	}
}
