/*
 * Keeps a painter's collaborators and a cached view size. The size is read from the layout in the
 * constructor and again in relayout, so getViewWidth and getViewHeight do not follow layout
 * changes until relayout is called.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.model.drawing.ChartLayout;
import com.lanrobex.office.powerpoint.model.graphic.ChartModel;
import com.lanrobex.office.powerpoint.view.display.ChartViewport;

/**
 * The base of a chart painter: the viewport, the chart's layout and model and the render context.
 * relayout takes the view size from the layout again; subclasses lay out and draw on top.
 */
public abstract class ChartPainterBase {
	private final ChartViewport viewport;
	private final ChartLayout layout;
	private final ChartModel model;
	private final ChartContext context;
	/**
	 * Snapshots of the layout's width and height, refreshed only by relayout.
	 */
	private float viewWidth, viewHeight;

	protected ChartPainterBase(ChartViewport viewport, ChartLayout layout, ChartModel model, ChartContext context) {
		this.viewport = viewport;
		this.layout = layout;
		this.model = model;
		this.context = context;
		viewWidth = layout.getWidth();
		viewHeight = layout.getHeight();
	}

	public ChartViewport getViewport() {
		return viewport;
	}

	public ChartContext getRenderContext() {
		return context;
	}

	public ChartModel getModel() {
		return model;
	}

	public float getViewWidth() {
		return viewWidth;
	}

	public float getViewHeight() {
		return viewHeight;
	}

	public void relayout() {
		viewWidth = layout.getWidth();
		viewHeight = layout.getHeight();
	}

	/**
	 * Does nothing in the base class, so a subclass that does not override it paints nothing.
	 */
	public void draw(Canvas c) {
	}
}
