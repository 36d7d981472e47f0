/*
 * Reads an m:shp property's val attribute into value and allows no child elements.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class Shape extends XmlElement {

	/**
	 * centered or match.
	 */
	public String value;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_Shp' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Only a val in the math namespace is read, and the string is kept as given, with no check
		// that it is centered or match.
		String s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// The val attribute is required; if it is missing, new String(null) throws
		// NullPointerException.
		value = new String(s);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
