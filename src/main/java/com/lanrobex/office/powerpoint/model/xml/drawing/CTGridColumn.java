/*
 * Reads a table grid column's width in EMU from its required w attribute.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:gridCol: the column width (@w, EMU).
 */
public final class CTGridColumn extends DrawingElement {

	public long width;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// A missing or non-numeric w makes Long.parseLong throw NumberFormatException.
		width = Long.parseLong(attributes.getValue("", "w"));
	}
}
