/*
 * Reads a linear gradient's angle and its scaled flag from attributes; angle stays 0 when ang is
 * absent, and any child element throws.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:lin: angle (@ang, 1/60000 degree) and scaled (@scaled).
 */
public final class LinearShade extends XmlElement {

	/**
	 * For example, ang 5400000 is 5400000 / 60000 = 90 degrees.
	 */
	public int angle;
	public boolean scaled;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_LinearShadeProperties' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		String s = attributes.getValue("", "ang");
		if (s != null) {
			angle = Integer.parseInt(s);
		}
		s = attributes.getValue("", "scaled");
		// Only "1" or "true" gives true; an absent attribute or "0" gives false.
		scaled = "1".equals(s) || "true".equals(s);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
