/*
 * Holds a math equation-array element: an eqArrPr properties child and its e arguments, kept in
 * document order. getChild appends a new MathArg for each e and throws for any other name.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class EqArr extends XmlElement {
	
	public EqArrPr props;
	/**
	 * This is a raw List. Each e child adds one MathArg, so two e elements give a list of size 2.
	 */
	public List elements = new ArrayList();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("eqArrPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = props = new EqArrPr();
		} else if ("e".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = new MathArg();
			elements.add(e);
		} else {
			throw new RuntimeException("Element 'CT_EqArr' sholdn't have child element '" + name + "'!");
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
