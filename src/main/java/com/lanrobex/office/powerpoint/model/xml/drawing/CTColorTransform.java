/*
 * Holds one colour transform. The owning CTColorValue sets name, and readAttributes parses the val
 * attribute into an int, so a:lumMod with val="75000" gives val 75000.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A colour transform such as a:lumMod or a:alpha: name is its local name, val its val attribute
 * (1/1000 %, or 1/60000 degree for hue; 0 when absent, as for a:comp or a:gray).
 */
public final class CTColorTransform extends XmlElement {

	public String name;
	public int val;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Transforms take no children, so any child makes getChild throw a RuntimeException.
		throw new RuntimeException("Element 'CT_ColorTransform' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		String s = attributes.getValue("", "val");
		// val stays 0 when the attribute is absent; a value that is not an integer makes
		// Integer.parseInt throw NumberFormatException.
		if (s != null) {
			val = Integer.parseInt(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
