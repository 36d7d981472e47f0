/*
 * Adds the marker flag to the shared chart-group parsing by checking for it before passing every
 * other child to CTChartGroup.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * c:lineChart; see CTChartGroup. marker is its c:marker flag.
 */
public final class CTLineChart extends CTChartGroup {

	public CTBooleanValue marker;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Checked here because the base class would otherwise map marker to the ignored element.
		if ("marker".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			return marker = new CTBooleanValue();
		}
		return super.getChild(namespace, name);
	}
}
