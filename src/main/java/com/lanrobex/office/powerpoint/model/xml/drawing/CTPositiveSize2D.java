/*
 * Reads an extent's width and height, in EMU, from its required cx and cy attributes; no child is
 * read.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:ext and a:chExt (CT_PositiveSize2D): width (@cx) and height (@cy) in EMU.
 */
public final class CTPositiveSize2D extends DrawingElement {

	public long width;
	public long height;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// cx goes to width and cy to height; a missing one makes Long.parseLong throw
		// NumberFormatException.
		width = Long.parseLong(attributes.getValue("", "cx"));
		height = Long.parseLong(attributes.getValue("", "cy"));
	}
}
