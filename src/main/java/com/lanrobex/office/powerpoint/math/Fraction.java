/*
 * Holds a math fraction element: its fPr properties, a numerator from num and a denominator from
 * den. getChild creates a FractionPr or a MathArg for the matching math-namespace child, stores it
 * in its field and returns it. It throws a RuntimeException for any other name.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class Fraction extends XmlElement {
	
	public FractionPr props;
	public MathArg numerator;
	public MathArg denominator;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("fPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = props = new FractionPr();
		} else if ("num".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// Both num and den produce MathArg objects. Only the field they are stored in tells
			// them apart.
			e = numerator = new MathArg();
		} else if ("den".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = denominator = new MathArg();
		} else {
			throw new RuntimeException("Element 'CT_F' sholdn't have child element '" + name + "'!");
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
