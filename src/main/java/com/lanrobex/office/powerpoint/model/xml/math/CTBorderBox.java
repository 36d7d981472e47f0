/*
 * Builds a border box: m:borderBoxPr fills a BorderBoxPr and m:e the base, and each field stays
 * null until its element appears.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.math.BorderBoxPr;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:borderBox: the border properties (m:borderBoxPr) and the base (m:e).
 */
public final class CTBorderBox extends MathElement {

	public BorderBoxPr properties;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("borderBoxPr".equals(name)) {
			return properties = new BorderBoxPr();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		// Unknown names return null, which MathElement turns into an ignored element.
		return null;
	}
}
