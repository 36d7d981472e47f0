/*
 * Builds an accent while parsing: each recognized child is created, stored in its field and
 * returned so it can be filled.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:acc: the accent properties (m:accPr) and the base (m:e).
 */
public final class CTAccent extends MathElement {

	public CTAccentProperties properties;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("accPr".equals(name)) {
			// A second m:accPr or m:e replaces the first.
			return properties = new CTAccentProperties();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
