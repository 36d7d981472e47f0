/*
 * Routes m:e to base and m:sup to superscript; either field stays null if its element is missing.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:sSup: the base (m:e) and the superscript (m:sup).
 */
public final class CTSuperscript extends MathElement {

	public CTMathArgument base;
	public CTMathArgument superscript;

	@Override
	protected final XmlElement child(String name) {
		if ("e".equals(name)) {
			return base = new CTMathArgument();
		} else if ("sup".equals(name)) {
			return superscript = new CTMathArgument();
		}
		return null;
	}
}
