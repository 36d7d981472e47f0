/*
 * Gathers gradient stops: each DrawingML gs child gets a new GradientStop, which is appended
 * before the handler reads its position and colour. stops therefore keep document order and
 * duplicates, and other children are ignored.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:gsLst: the gradient stops in document order.
 */
public final class GradientStopList extends XmlElement {

	public List<GradientStop> stops = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if ("gs".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			GradientStop e = new GradientStop();
			// The stop is added at creation, so it is listed even if reading its attributes fails
			// afterwards.
			stops.add(e);
			return e;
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
