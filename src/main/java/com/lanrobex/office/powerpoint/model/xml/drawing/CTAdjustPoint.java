package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:pt (CT_AdjPoint2D): x and y, each a literal or a guide name.
 */
public final class CTAdjustPoint extends XmlElement {

	public String x;
	public String y;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_AdjPoint2D' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		x = attributes.getValue("", "x");
		y = attributes.getValue("", "y");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
