package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:gd: a guide's name and its formula (@fmla, such as "val 50000" or "*\/ w adj 100000").
 */
public final class CTGeomGuide extends XmlElement {

	public String name;
	public String formula;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_GeomGuide' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		name = attributes.getValue("", "name");
		formula = attributes.getValue("", "fmla");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
