/*
 * Holds a math bar element: its barPr properties and its e argument. getChild creates the matching
 * child object, stores it in its field and returns it, and throws a RuntimeException for any other
 * name.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class Bar extends XmlElement {

	public BarPr props;
	public MathArg base;
	
	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("barPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = props = new BarPr();
		} else if ("e".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = base = new MathArg();
		} else {
			throw new RuntimeException("Element 'CT_Bar' sholdn't have child element '" + name + "'!");
		}
		return e;
	}
	
	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		// This passes a null namespace, so whether a name is accepted then rests on how
		// equalsNullable compares null with the math URI.
		return getChild(null, name);
	}
}
