/*
 * Builds an n-ary operator such as a sum, whose operator symbol comes from
 * properties.character.val through the shared CTCharacterProperties.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:nary: the properties (m:naryPr, with the operator character), the lower and upper limits
 * (m:sub, m:sup) and the base (m:e).
 */
public final class CTNary extends MathElement {

	public CTCharacterProperties properties;
	/**
	 * The limits are stored as subscript and superscript, and each is null when the operator lacks
	 * that limit.
	 */
	public CTMathArgument subscript;
	public CTMathArgument superscript;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("naryPr".equals(name)) {
			return properties = new CTCharacterProperties();
		} else if ("sub".equals(name)) {
			return subscript = new CTMathArgument();
		} else if ("sup".equals(name)) {
			return superscript = new CTMathArgument();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
