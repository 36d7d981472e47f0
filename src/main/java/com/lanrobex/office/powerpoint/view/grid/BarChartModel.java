package com.lanrobex.office.powerpoint.view.grid;

import com.lanrobex.office.powerpoint.model.graphic.ChartModel;

/** A chart drawn as bars on a category axis. */
public interface BarChartModel extends ChartModel {

	/** The space between two categories' bars, in percent of a bar's width (c:gapWidth). */
	int getGapWidth();

	/** How far a category's bars overlap, in percent of a bar's width (c:overlap). */
	int getOverlap();
}
