/*
 * Parses string data by appending one CTStringPoint for each chart-namespace pt child and ignoring
 * everything else.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * c:strCache and c:strLit (CT_StrData): the points in document order. c:ptCount is not read.
 */
public final class CTStringData extends XmlElement {

	/**
	 * Kept in document order with no sorting or gap filling: pts with idx 1 and 3 fill positions 0
	 * and 1, so a lookup by category number must compare index.
	 */
	public List<CTStringPoint> points = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if ("pt".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			CTStringPoint p = new CTStringPoint();
			points.add(p);
			return p;
		}
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
