package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:cSld: the background (p:bg, null when absent) and the shape tree (p:spTree). @name, customer
 * data, controls and extensions are not read.
 */
public final class CTCommonSlideData extends XmlElement {

	public CTBackground background;
	public CTGroupShape shapeTree;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("bg".equals(name)) {
				e = background = new CTBackground();
			} else if ("spTree".equals(name)) {
				e = shapeTree = new CTGroupShape();
			}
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
