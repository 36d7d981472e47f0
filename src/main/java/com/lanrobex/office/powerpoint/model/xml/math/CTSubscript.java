/*
 * Builds a subscripted base by routing m:e and m:sub to their fields; other children are ignored.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:sSub: the base (m:e) and the subscript (m:sub).
 */
public final class CTSubscript extends MathElement {

	public CTMathArgument base;
	public CTMathArgument subscript;

	@Override
	protected final XmlElement child(String name) {
		if ("e".equals(name)) {
			return base = new CTMathArgument();
		} else if ("sub".equals(name)) {
			return subscript = new CTMathArgument();
		}
		return null;
	}
}
