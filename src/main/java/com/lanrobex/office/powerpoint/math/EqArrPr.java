/*
 * Collects the properties of a math equation array: a YAlign from baseJc, OnOff flags from maxDist
 * and objDist, a SpacingRule from rSpRule, an UnsignedInteger from rSp, and a CtrlPr. getChild
 * creates the matching object for a math-namespace child, stores it and returns it. Other names
 * throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class EqArrPr extends XmlElement {
	
	public YAlign baseAlign;
	public OnOff maxDist;
	public OnOff objDist;
	/**
	 * Both rSpRule and rSp parse their val attribute with Long.parseLong, so a non-numeric val
	 * fails with NumberFormatException.
	 */
	public SpacingRule rowSpacingRule;
	public UnsignedInteger rowSpacing;
	public CtrlPr ctrlProps;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("baseJc".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = baseAlign = new YAlign();
		} else if ("maxDist".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = maxDist = new OnOff();
		} else if ("objDist".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = objDist = new OnOff();
		} else if ("rSpRule".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = rowSpacingRule = new SpacingRule();
		} else if ("rSp".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// rowSpacing ends up holding a primitive long, which UnsignedInteger.readAttributes
			// reads.
			e = rowSpacing = new UnsignedInteger();
		} else if ("ctrlPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = ctrlProps = new CtrlPr();
		} else {
			throw new RuntimeException("Element 'CT_EqArrPr' sholdn't have child element '" + name + "'!");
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
