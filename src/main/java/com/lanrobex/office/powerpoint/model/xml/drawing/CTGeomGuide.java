/*
 * Reads a guide's name and formula as raw strings; the formula is not parsed here, and no child is
 * read.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:gd: a guide's name and its formula (@fmla, such as "val 50000").
 */
public final class CTGeomGuide extends DrawingElement {

	public String name;
	public String formula;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Each field stays null when its attribute is absent.
		name = attributes.getValue("", "name");
		formula = attributes.getValue("", "fmla");
	}
}
