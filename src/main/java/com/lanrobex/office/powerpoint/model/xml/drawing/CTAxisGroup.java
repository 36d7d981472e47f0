/*
 * Collects the axes of a plot area. getChild creates a CTAxis or CTSeriesAxis for each recognised
 * chart-namespace child and keeps it in its field, and hands IgnoredElement.INSTANCE back for
 * everything else. A later axis of the same kind replaces an earlier one.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The axes of a plot area: category (c:catAx), value (c:valAx) and series axis (c:serAx), each
 * null when absent; other children are not read.
 */
public class CTAxisGroup extends XmlElement {

	public CTAxis categoryAxis;
	public CTAxis valueAxis;
	public CTSeriesAxis seriesAxis;

	@Override
	public XmlElement getChild(String namespace, String name) {
		// The default for unknown names and namespaces, so getChild never returns null.
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			if ("catAx".equals(name)) {
				e = categoryAxis = new CTAxis();
			} else if ("valAx".equals(name)) {
				e = valueAxis = new CTAxis();
			} else if ("serAx".equals(name)) {
				e = seriesAxis = new CTSeriesAxis();
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		// Children without a namespace go through the same dispatch with a null namespace.
		return getChild(null, name);
	}
}
