/*
 * Reads the settings a category axis and a value axis share from a parsed CTAxis, once, in the
 * constructor, and keeps them in fields that the getters only read. Subclasses read crosses and
 * crossesAt directly to work out where they cross the other axis. Gridlines are turned into a
 * LineFormat here, with the shared ChartStyleRef.GRIDLINE as fallback, so a painter gets either
 * null, when there is no gridlines element, or a line ready to draw.
 */
package com.lanrobex.office.powerpoint.model.chart.parts;

import com.lanrobex.office.powerpoint.convert.FillConverter;
import com.lanrobex.office.powerpoint.model.chart.AxisOrientation;
import com.lanrobex.office.powerpoint.model.chart.TickMark;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTAxis;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTLineProperties;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.Fill;

/**
 * What the category and the value axis share: orientation, tick marks (null when unset),
 * gridlines (null when the axis has none) and where the axis crosses the other one.
 */
public abstract class Axis {
	private final AxisOrientation orientation;
	private final TickMark majorTickMark, minorTickMark;
	private final LineFormat majorGridlines, minorGridlines;
	/** c:crosses (autoZero, min or max) and c:crossesAt; null when absent. */
	final String crosses;
	final Double crossesAt;

	Axis(CTAxis xml) {
		// Only the exact token maxMin reverses the axis; a missing c:scaling, a missing
		// c:orientation or any other value gives MinMax.
		orientation = xml.scaling != null && xml.scaling.orientation != null && "maxMin".equals(xml.scaling.orientation.val)
				? AxisOrientation.MaxMin : AxisOrientation.MinMax;
		// TickMark.of also gives null for an unknown token, so an unknown mark reads the same as
		// an absent one.
		majorTickMark = xml.majorTickMark == null ? null : TickMark.of(xml.majorTickMark.val);
		minorTickMark = xml.minorTickMark == null ? null : TickMark.of(xml.minorTickMark.val);
		majorGridlines = gridlines(xml.majorGridlines);
		minorGridlines = gridlines(xml.minorGridlines);
		// Both are kept when both are set; the subclasses check crossesAt first.
		crosses = xml.crosses == null ? null : xml.crosses.val;
		crossesAt = xml.crossesAt == null ? null : xml.crossesAt.val;
	}

	/** The line of gridlines; a line without its own fill is the chart styles' gridline. */
	private static LineFormat gridlines(CTAxis.Gridlines g) {
		if (g == null) {
			return null;
		}
		// A gridlines element with no spPr, no ln, or a line FillConverter gives no fill for still
		// yields the style's GRIDLINE, so hasMajorGridlines and hasMinorGridlines are true
		// whenever their element is present.
		final CTLineProperties ln = g.shapeProperties == null ? null : g.shapeProperties.line;
		final Fill fill = ln == null ? null : new FillConverter().toFill(ln);
		return fill == null ? ChartStyleRef.GRIDLINE : LineFormat.valueOf(ln, fill);
	}

	/** The axis' layout, its orientation: the axis itself. */
	public Axis getAxisLayout() {
		return this;
	}

	public AxisOrientation getOrientation() {
		return orientation;
	}

	public TickMark getMajorTickMark() {
		return majorTickMark;
	}

	public TickMark getMinorTickMark() {
		return minorTickMark;
	}

	public boolean hasMajorGridlines() {
		return majorGridlines != null;
	}

	public LineFormat getMajorGridlines() {
		return majorGridlines;
	}

	public boolean hasMinorGridlines() {
		return minorGridlines != null;
	}

	public LineFormat getMinorGridlines() {
		return minorGridlines;
	}
}
