/*
 * Callbacks for touch gestures on slide content: move, zoom, freehand drawing, and their ends.
 */
package com.lanrobex.pptcontroller;

public interface OnTouchPPTContentListener {
	public void onMove(float dx, float dy);
	public void onZoom();
	public void onDrawStart();
	public void onDrawing(float x,float y);
	public void onDrawEnd();
	public void onMoveEnd();
}
