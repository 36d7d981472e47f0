/*
 * Reads the four edges of a custom geometry's text rectangle as raw strings, left unresolved, so a
 * number and a guide name look the same here.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:rect (CT_GeomRect), the text rectangle of a custom geometry: each edge is a coordinate or a
 * guide name.
 */
public final class CTGeomRect extends DrawingElement {

	public String left;
	public String top;
	public String right;
	public String bottom;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Each edge stays null when its attribute is absent.
		left = attributes.getValue("", "l");
		top = attributes.getValue("", "t");
		right = attributes.getValue("", "r");
		bottom = attributes.getValue("", "b");
	}
}
