/*
 * Value axis type that adds nothing to ChartSeries; it hands the owner, the numeric id and the
 * axis XML straight to the superclass constructor.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.model.chart.parts.ChartSeries;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTAxis;

/** A value axis (c:valAx) as ShapeConverter builds it: the renderer's value axis model. */
public final class ValueAxis extends ChartSeries {

	public ValueAxis(Object owner, int id, CTAxis xml) {
		super(owner, id, xml);
	}
}
