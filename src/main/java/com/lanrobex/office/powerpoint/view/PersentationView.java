/*
 * A View whose drawSlide draws one slide of a session onto a given canvas. It builds a new
 * SlideRenderer from that slide's context, draw parameters, layout, master and master text styles.
 */
package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.office.powerpoint.DocumentSession;

/**
 * The view that draws the slides of an open presentation. drawSlide may run off the UI thread;
 * the view itself shows nothing.
 */
public class PersentationView extends View {

	public PersentationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Draws slide index of session onto canvas at the slide's size in pixels (EMU / 9525). */
	public void drawSlide(DocumentSession session, int index, Canvas canvas) {
		// With no session nothing is drawn, not even the white background.
		if (session == null) {
			return;
		}
		// A new renderer for each call keeps no state between slides; setTemplates has to run
		// before draw for placeholders to inherit anything.
		new SlideRenderer(session.getContext(), session.getDrawParams(index))
				.setTemplates(session.getLayout(index), session.getMaster(index), session.getMasterTextStyles(index))
				.draw(canvas, session.getSlide(index), session.getBackground(index));
	}
}
