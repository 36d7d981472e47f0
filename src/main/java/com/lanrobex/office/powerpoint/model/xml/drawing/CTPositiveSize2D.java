package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:ext and a:chExt (CT_PositiveSize2D): width (@cx) and height (@cy) in EMU.
 */
public final class CTPositiveSize2D extends XmlElement {

	public long width;
	public long height;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_PositiveSize2D' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		width = Long.parseLong(attributes.getValue("", "cx"));
		height = Long.parseLong(attributes.getValue("", "cy"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
