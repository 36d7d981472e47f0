/*
 * Builds a base that carries both a subscript and a superscript; the fields are independent, so
 * the children can come in any order.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:sSubSup: the base (m:e), subscript (m:sub) and superscript (m:sup).
 */
public final class CTSubSuperscript extends MathElement {

	public CTMathArgument base;
	public CTMathArgument subscript;
	public CTMathArgument superscript;

	@Override
	protected final XmlElement child(String name) {
		if ("e".equals(name)) {
			return base = new CTMathArgument();
		} else if ("sub".equals(name)) {
			return subscript = new CTMathArgument();
		} else if ("sup".equals(name)) {
			// A second m:sup replaces the first.
			return superscript = new CTMathArgument();
		}
		return null;
	}
}
