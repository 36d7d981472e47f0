/*
 * Builds a group-character node whose symbol is read through the shared CTCharacterProperties.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:groupChr: the properties (m:groupChrPr, with the character) and the base (m:e).
 */
public final class CTGroupCharacter extends MathElement {

	public CTCharacterProperties properties;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("groupChrPr".equals(name)) {
			// The symbol sits in properties.character.val, and properties is null when
			// m:groupChrPr is absent.
			return properties = new CTCharacterProperties();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
