/*
 * Splits a function into its name argument and the argument it applies to.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:func: the function name (m:fName) and the base (m:e).
 */
public final class CTFunction extends MathElement {

	public CTMathArgument functionName;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("fName".equals(name)) {
			// The name is parsed as a full argument, so it can hold runs or any other math object.
			return functionName = new CTMathArgument();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
