/*
 * Holds a whole number read from the val attribute into a primitive long, which EqArrPr uses for
 * rSp. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class UnsignedInteger extends XmlElement {
	
	public long value;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_UnSignedInteger' sholdn't have child element '" + name + "'!");
	}
	
	@Override
	public final void readAttributes(Attributes attributes) {
		// A val of "12" gives 12. A missing val, or one outside the long range, throws
		// NumberFormatException.
		value = Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
