/*
 * Holds the properties of a math fraction: a FractionType from type and a CtrlPr from ctrlPr.
 * getChild creates, stores and returns the matching child, and throws for any other name.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class FractionPr extends XmlElement {
	
	public FractionType type;
	public CtrlPr ctrlProps;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("type".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// FractionType keeps the raw val string. No set of allowed values is checked here.
			e = type = new FractionType();
		} else if ("ctrlPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = ctrlProps = new CtrlPr();
		} else {
			throw new RuntimeException("Element 'CT_FPr' sholdn't have child element '" + name + "'!");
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
