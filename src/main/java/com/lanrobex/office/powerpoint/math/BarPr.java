/*
 * Holds the properties of a math bar: a TopBot position from pos and a CtrlPr from ctrlPr.
 * getChild creates, stores and returns each child, and throws for any other element name.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class BarPr extends XmlElement {
	
	public TopBot position;
	public CtrlPr ctrlProps;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("pos".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// TopBot gets its value only in its own readAttributes, which sets it from the val
			// attribute.
			e = position = new TopBot();
		} else if ("ctrlPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = ctrlProps = new CtrlPr();
		} else {
			throw new RuntimeException("Element 'CT_BarPr' sholdn't have child element '" + name + "'!");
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
