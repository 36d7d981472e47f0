package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:tab: position (@pos, EMU, 0 when absent) and alignment (@algn, null when absent).
 */
public final class CTTabStop extends XmlElement {

	public int position;
	public String alignment;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_TextTabStop' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		position = AttributeValues.toInt(attributes, "pos", 0);
		alignment = attributes.getValue("", "algn");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
