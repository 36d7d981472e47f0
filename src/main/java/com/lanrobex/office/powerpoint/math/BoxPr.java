/*
 * Collects the properties of a math box: four OnOff flags (opEmu, noBreak, diff and aln), a Break
 * for brk, and a CtrlPr. getChild maps each local name in the math namespace to a fresh object,
 * assigns it to its field and returns it. Unmatched names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class BoxPr extends XmlElement {

	public OnOff opEmu;
	public OnOff noBreak;
	public OnOff diff;
	public Break breakRule;
	public OnOff alignment;
	public CtrlPr ctrlProps;
	
	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("opEmu".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = opEmu = new OnOff();
		} else if ("noBreak".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = noBreak = new OnOff();
		} else if ("diff".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = diff = new OnOff();
		} else if ("brk".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// brk is the only child parsed into a Break instead of an OnOff, and it is held in
			// breakRule.
			e = breakRule = new Break();
		} else if ("aln".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// The aln child is stored in the field alignment, not in a field named after the
			// element.
			e = alignment = new OnOff();
		} else if ("ctrlPr".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = ctrlProps = new CtrlPr();
		} else {
			throw new RuntimeException("Element 'CT_BoxPr' sholdn't have child element '" + name + "'!");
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
