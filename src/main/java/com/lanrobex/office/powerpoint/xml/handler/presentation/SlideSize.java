/*
 * Reads a page size from two required attributes and rejects any child element.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:sldSz or p:notesSz, in EMU.
 */
public final class SlideSize extends XmlElement {

	public long cx;
	public long cy;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// CT_SlideSize is a leaf, so any child aborts the parse.
		throw new RuntimeException("Element 'CT_SlideSize' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// cx and cy are required: a missing one throws NumberFormatException.
		cx = Long.parseLong(attributes.getValue("", "cx"));
		cy = Long.parseLong(attributes.getValue("", "cy"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
