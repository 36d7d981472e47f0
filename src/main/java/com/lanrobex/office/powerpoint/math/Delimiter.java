/*
 * Holds a math delimiter element: its dPr properties and a list of e arguments. getChild creates a
 * DelimiterPr, or creates a new MathArg and appends it in document order. It throws for other
 * names.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class Delimiter extends XmlElement {
	
	public DelimiterPr props;
	/**
	 * This is a raw List of MathArg. Repeated e children are added here one after another instead
	 * of replacing each other.
	 */
	public List elements = new ArrayList();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = null;
		if ("dPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = props = new DelimiterPr();
		} else if ("e".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = new MathArg();
			elements.add(e);
		} else {
			throw new RuntimeException("Element 'CT_D' sholdn't have child element '" + name + "'!");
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
