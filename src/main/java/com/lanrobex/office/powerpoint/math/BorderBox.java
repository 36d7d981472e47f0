/*
 * Holds a math border-box element: its borderBoxPr properties and the e argument it encloses.
 * getChild matches the local name and the math namespace, creates the matching child, stores it in
 * its field and returns it. Unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class BorderBox extends XmlElement {

	public BorderBoxPr props;
	public MathArg base;
	
	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("borderBoxPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = props = new BorderBoxPr();
		} else if ("e".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// A repeated e overwrites base, so only the last argument is kept.
			e = base = new MathArg();
		} else {
			throw new RuntimeException("Element 'CT_BorderBox' sholdn't have child element '" + name + "'!");
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
