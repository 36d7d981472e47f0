/*
 * Holds a fixed zoom and one ImageDecoder per viewport, and converts EMU lengths to pixels by zoom
 * / 914400; for example, 457200 EMU at zoom 96 gives 48 px.
 */
package com.lanrobex.office.powerpoint.view.display;

import com.lanrobex.office.powerpoint.ImageDecoder;

/** The scale of a drawing: zoom is screen pixels per inch (96 draws at 100 %). */
public class ChartViewport {
	private final float zoom;
	private final ImageDecoder decoder = new ImageDecoder();

	public ChartViewport(float zoom) {
		this.zoom = zoom;
	}

	public ImageDecoder getImageDecoder() {
		return decoder;
	}

	public float getZoom() {
		return zoom;
	}

	/** A length in EMU (914400 an inch) in screen pixels. */
	public float toPixels(long emu) {
		return emu * zoom / 914400f;
	}
}
