/*
 * Holds the val attribute string of a TopBot element, which BarPr stores as its position. Any
 * child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class TopBot extends XmlElement {
	
	public String value;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_TopBot' sholdn't have child element '" + name + "'!");
	}
	
	@Override
	public final void readAttributes(Attributes attributes) {
		String s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// val is required here; a missing one makes new String(null) throw NullPointerException.
		value = new String(s);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
