/*
 * Holds the four insets of a relative rectangle, read from attributes alone. The element is a
 * leaf, so any child element aborts the parse with an exception.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * CT_RelativeRect (a:fillToRect, a:tileRect, a:srcRect, a:fillRect): the insets @l, @t, @r, @b in
 * 1/1000 %, 0 when absent.
 */
public final class RelativeRect extends XmlElement {

	public int left;
	public int top;
	public int right;
	public int bottom;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_RelativeRect' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Each inset is parsed on its own, so l="5000" with no other attribute gives left 5000 and
		// top, right and bottom 0.
		left = toInt(attributes.getValue("", "l"));
		top = toInt(attributes.getValue("", "t"));
		right = toInt(attributes.getValue("", "r"));
		bottom = toInt(attributes.getValue("", "b"));
	}

	private static int toInt(String s) {
		// An absent attribute gives 0, but a present value that is not a decimal integer throws
		// NumberFormatException.
		return s != null ? Integer.parseInt(s) : 0;
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
