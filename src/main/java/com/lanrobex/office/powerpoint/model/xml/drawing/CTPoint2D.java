/*
 * Reads an offset point's x and y, in EMU, from its required attributes; no child is read.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:off and a:chOff (CT_Point2D): x and y in EMU.
 */
public final class CTPoint2D extends DrawingElement {

	public long x;
	public long y;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// A missing or non-numeric x or y makes Long.parseLong throw NumberFormatException.
		x = Long.parseLong(attributes.getValue("", "x"));
		y = Long.parseLong(attributes.getValue("", "y"));
	}
}
