/*
 * Builds a prescript node whose sub- and superscript sit before the base; each of the three
 * arguments is filled when its element is met, in any order.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:sPre: the subscript (m:sub), superscript (m:sup) and base (m:e).
 */
public final class CTPreSubSuperscript extends MathElement {

	public CTMathArgument subscript;
	public CTMathArgument superscript;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("sub".equals(name)) {
			return subscript = new CTMathArgument();
		} else if ("sup".equals(name)) {
			return superscript = new CTMathArgument();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
