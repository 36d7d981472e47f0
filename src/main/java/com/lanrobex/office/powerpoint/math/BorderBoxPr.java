/*
 * Collects the optional settings of a math border box: eight OnOff children (hideTop, hideBot,
 * hideLeft, hideRight, strikeH, strikeV, strikeBLTR, strikeTLBR) plus a CtrlPr. getChild walks an
 * if-else chain on the local name and requires the math namespace. For a match it creates a new
 * object, stores it in the field of the same name and returns it. A name that matches no branch
 * throws a RuntimeException, which stops parsing of this element.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class BorderBoxPr extends XmlElement {

	/**
	 * Each flag field stays null until its child element is read, so null means that child never
	 * appeared. A repeated child replaces the earlier object.
	 */
	public OnOff hideTop;
	public OnOff hideBot;
	public OnOff hideLeft;
	public OnOff hideRight;
	public OnOff strikeH;
	public OnOff strikeV;
	public OnOff strikeBLTR;
	public OnOff strikeTLBR;
	public CtrlPr ctrlProps;
	
	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("hideTop".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = hideTop = new OnOff();
		} else if ("hideBot".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = hideBot = new OnOff();
		} else if ("hideLeft".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = hideLeft = new OnOff();
		} else if ("hideRight".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = hideRight = new OnOff();
		} else if ("strikeH".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = strikeH = new OnOff();
		} else if ("strikeV".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = strikeV = new OnOff();
		} else if ("strikeBLTR".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = strikeBLTR = new OnOff();
		} else if ("strikeTLBR".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = strikeTLBR = new OnOff();
		} else if ("ctrlPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = ctrlProps = new CtrlPr();
		} else {
			// This branch is reached for any other local name, and also for a known name whose
			// namespace equalsNullable rejects.
			throw new RuntimeException("Element 'CT_BorderBoxPr' sholdn't have child element '" + name + "'!");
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
