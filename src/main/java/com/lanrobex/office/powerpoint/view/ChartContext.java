/*
 * Bundles the chart draw parameters and the document context that chart painters use.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.model.drawing.ColorMap;

/** What a chart painter resolves colours and pictures with. */
public final class ChartContext {
	private final ChartDrawParams params;
	private final PPTContext context;

	public ChartContext(ChartDrawParams params, PPTContext context) {
		this.params = params;
		this.context = context;
	}

	public ChartDrawParams getDrawParams() {
		return params;
	}

	public PPTContext getPptContext() {
		return context;
	}

	/**
	 * Builds a new ColorMap from the parameters' colour mapping on every call, so repeated calls
	 * return separate objects.
	 */
	public ColorMap getColorMap() {
		return new ColorMap(params.getColorMapping());
	}
}
