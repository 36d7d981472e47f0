/*
 * Records one tab stop's position and alignment from attributes; it has no children.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:tab: position (@pos, EMU, 0 when absent) and alignment (@algn, null when absent).
 */
public final class CTTabStop extends DrawingElement {

	public int position;
	public String alignment;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// pos is in EMU; an absent pos also gives 0, so an explicit 0 and a missing position look
		// the same.
		position = AttributeValues.toInt(attributes, "pos", 0);
		alignment = attributes.getValue("", "algn");
	}
}
