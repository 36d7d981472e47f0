/*
 * Adds to Axis what a category axis needs: its tick spacing and, once setCrossAxis has been
 * called, the value axis whose scale decides where this axis crosses it.
 */
package com.lanrobex.office.powerpoint.model.chart.parts;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTAxis;

/** A category axis (c:catAx). */
public final class CategoryAxis extends Axis {
	private final int tickSpacing;
	private ChartSeries crossAxis;

	/** owner and id are the converter that read xml and the c:axId; the axis keeps neither. */
	public CategoryAxis(Object owner, int id, CTAxis xml) {
		super(xml);
		// A missing c:tickMarkSkip, or a value of zero or below, gives 1.
		tickSpacing = xml.tickMarkSkip != null && xml.tickMarkSkip.val > 0 ? xml.tickMarkSkip.val : 1;
	}

	/** Categories from one tick mark to the next (c:tickMarkSkip, 1 by default). */
	public int getTickSpacing() {
		return tickSpacing;
	}

	/** The value axis this axis crosses. */
	public void setCrossAxis(ChartSeries axis) {
		crossAxis = axis;
	}

	/**
	 * The value at which this axis crosses the value axis: c:crossesAt, else the value axis' minimum
	 * or maximum (c:crosses min, max), else zero brought into the value axis' range (autoZero).
	 */
	public double getCrossValue(SeriesCollection data) {
		if (crossesAt != null) {
			return crossesAt;
		}
		// Without a cross axis the result is 0, whatever c:crosses says.
		if (crossAxis == null) {
			return 0;
		}
		final AxisScaling s = crossAxis.getScaling(data);
		if ("min".equals(crosses)) {
			return s.getMin();
		}
		// autoZero, or any other c:crosses value, clamps 0 into the scale: 20 to 80 gives 20, -50
		// to -10 gives -10, and -20 to 40 gives 0.
		return "max".equals(crosses) ? s.getMax() : Math.max(s.getMin(), Math.min(0, s.getMax()));
	}
}
