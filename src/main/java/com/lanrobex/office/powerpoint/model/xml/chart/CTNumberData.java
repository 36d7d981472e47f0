/*
 * Parses numeric data: getChild keeps the format code as a CTXstring and appends each pt as a
 * CTNumberPoint, so the points follow document order rather than index order.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * c:numCache and c:numLit (CT_NumData): the format code (c:formatCode, null when absent) and the
 * points in document order. c:ptCount is not read.
 */
public final class CTNumberData extends XmlElement {

	public CTXstring formatCode;
	/**
	 * Points are neither sorted nor deduplicated by idx, and gaps stay gaps: pts with idx 0 and 2
	 * give a two-element list, so list position 1 holds the point with index 2.
	 */
	public List<CTNumberPoint> points = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("formatCode".equals(name)) {
			e = formatCode = new CTXstring();
		} else if ("pt".equals(name)) {
			CTNumberPoint p = new CTNumberPoint();
			points.add(p);
			e = p;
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
