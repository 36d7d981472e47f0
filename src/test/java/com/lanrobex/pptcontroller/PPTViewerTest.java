/*
 * Opens PPTViewer on a three-page folder made by Pages and drives its page list and drawing
 * buttons, dispatching touch events straight to the page view. Both tests read the viewer's static
 * fields pageNum, pathRecord and currentCoordinate, which hold the recorded ink.
 */
package com.lanrobex.pptcontroller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PPTViewerTest {
	private PPTViewer viewer;
	private PPTContentView page;

	@Before
	public void open() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(Pages.folder("talk.pptx", 3, true)));
		viewer = Robolectric.buildActivity(PPTViewer.class, intent).setup().get();
		page = (PPTContentView) viewer.findViewById(R.id.pptviewer);
	}

	/** One stroke from (w/4, h/2) through (w/2, h/4). */
	private void stroke() {
		// Points are recorded as fractions of the view's size, so the move point (w/2, h/4)
		// becomes 0.5#0.25 whatever the laid-out size is.
		float w = page.getWidth(), h = page.getHeight();
		long t = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, h / 2, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2, h / 4, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w / 2, h / 4, 0));
	}

	@Test
	public void pageClickShowsThatPage() {
		viewer.findViewById(R.id.btn_draw).performClick();
		stroke();
		ListView list = (ListView) viewer.findViewById(R.id.pageList);
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

		assertEquals("2", PPTViewer.pageNum);
		// Pages.folder makes page i 100 + 10i pixels wide, so page 2 is 120 wide, which shows that
		// the bitmap changed.
		assertEquals(120, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
		// Changing page clears the ink drawn on the previous page.
		assertEquals("", PPTViewer.pathRecord.toString());
	}

	@Test
	public void drawingInEachColourAndSizeFillsPathRecordAndClearEmptiesIt() {
		viewer.findViewById(R.id.btn_draw).performClick();
		int[][] buttons = { { R.id.btn_red, R.id.btn_small }, { R.id.btn_yellow, R.id.btn_big }, { R.id.btn_blue, R.id.btn_small } };
		for (int[] b : buttons) {
			viewer.findViewById(b[0]).performClick();
			viewer.findViewById(b[1]).performClick();
			stroke();
		}
		// Each stroke adds a size code (2 after btn_small, 4 after btn_big), the colour in hex,
		// one point and #break, with the parts joined by & and #.
		assertEquals("2&0xFF0000&0.5#0.25#break4&0xFFFF00&0.5#0.25#break2&0x0000FF&0.5#0.25#break", PPTViewer.pathRecord.toString());
		assertEquals("0.5#0.25", PPTViewer.currentCoordinate);

		viewer.findViewById(R.id.btn_clear).performClick();
		assertEquals("", PPTViewer.pathRecord.toString());
	}
}
