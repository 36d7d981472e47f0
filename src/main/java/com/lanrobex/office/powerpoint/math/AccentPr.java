/*
 * Holds the parsed properties of a math accent element. getChild creates a MathChar for chr or a
 * CtrlPr for ctrlPr in the math namespace, keeps it in a field and returns it, and throws a
 * RuntimeException for any other child.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class AccentPr extends XmlElement {

	public MathChar accentChar;
	public CtrlPr ctrlProps;
	
	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("chr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// A second chr replaces the first object, so only the last occurrence is kept.
			e = accentChar = new MathChar();
		} else if ("ctrlPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = ctrlProps = new CtrlPr();
		} else {
			throw new RuntimeException("Element 'CT_AccPr' sholdn't have child element '" + name + "'!");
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
