/*
 * Collects the properties of a math delimiter: three MathChar children (begChr, sepChr and
 * endChr), an OnOff grow flag, a Shape from shp and a CtrlPr. getChild matches the local name in
 * the math namespace, stores a new object in the matching field and returns it. Anything else
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class DelimiterPr extends XmlElement {
	
	/**
	 * Each MathChar reads its character from its own val attribute. A field stays null when its
	 * child is missing, and a repeated child replaces the earlier one.
	 */
	public MathChar begChar;
	public MathChar sepChar;
	public MathChar endChar;
	public OnOff grow;
	public Shape shape;
	public CtrlPr ctrlProps;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("begChr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = begChar = new MathChar();
		} else if ("sepChr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = sepChar = new MathChar();
		} else if ("endChr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = endChar = new MathChar();
		} else if ("grow".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = grow = new OnOff();
		} else if ("shp".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = shape = new Shape();
		} else if ("ctrlPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = ctrlProps = new CtrlPr();
		} else {
			// An unknown child stops parsing of the delimiter properties.
			throw new RuntimeException("Element 'CT_DPr' sholdn't have child element '" + name + "'!");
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
