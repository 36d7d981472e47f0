/*
 * Keeps the x and y attributes of a point as unparsed strings, such as 0 or a guide name, and has
 * no children.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:pt (CT_AdjPoint2D): x and y, each a literal or a guide name.
 */
public final class CTAdjustPoint extends DrawingElement {

	public String x;
	public String y;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Returns null for every child.
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		x = attributes.getValue("", "x");
		y = attributes.getValue("", "y");
	}
}
