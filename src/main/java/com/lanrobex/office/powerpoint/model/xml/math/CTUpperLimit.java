/*
 * Mirrors CTLowerLimit with the limit placed above the base; m:e and m:lim may come in any order.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:limUpp: the base (m:e) and the limit above it (m:lim).
 */
public final class CTUpperLimit extends MathElement {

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
