/*
 * Builds a lower-limit node by routing m:e to base and m:lim to limit, so the order of the two
 * elements does not matter.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:limLow: the base (m:e) and the limit below it (m:lim).
 */
public final class CTLowerLimit extends MathElement {

	public CTMathArgument base;
	public CTMathArgument limit;

	@Override
	protected final XmlElement child(String name) {
		if ("e".equals(name)) {
			return base = new CTMathArgument();
		} else if ("lim".equals(name)) {
			return limit = new CTMathArgument();
		}
		return null;
	}
}
