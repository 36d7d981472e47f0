/*
 * Keeps only the content of a phantom; any properties child is ignored because child() returns
 * null for it.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:phant: the base (m:e).
 */
public final class CTPhantom extends MathElement {

	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
