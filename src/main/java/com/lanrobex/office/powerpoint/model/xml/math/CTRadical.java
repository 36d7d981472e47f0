/*
 * Builds a radical; degree stays null when m:deg is absent, and base stays null without m:e.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:rad: the degree (m:deg) and the base (m:e).
 */
public final class CTRadical extends MathElement {

	public CTMathArgument degree;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("deg".equals(name)) {
			return degree = new CTMathArgument();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
