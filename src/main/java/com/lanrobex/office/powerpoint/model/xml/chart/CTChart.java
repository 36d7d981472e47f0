/*
 * Keeps only the plot area of a chart: getChild creates a CTPlotArea for a plotArea child and maps
 * everything else, including children from other namespaces, to the ignored element.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:chart in c:chartSpace (CT_Chart): only its plot area is read.
 */
public final class CTChart extends XmlElement {

	public CTPlotArea plotArea;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("plotArea".equals(name)) {
			// A second plotArea replaces the first, so only the last one is kept.
			e = plotArea = new CTPlotArea();
		} else {
			e = IgnoredElement.INSTANCE;
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
