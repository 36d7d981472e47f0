/*
 * Keeps only the m:chr child; every other property child is ignored.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:groupChrPr and m:naryPr: the character (m:chr), null when absent.
 */
public final class CTCharacterProperties extends MathElement {

	public CTMathString character;

	@Override
	protected final XmlElement child(String name) {
		if ("chr".equals(name)) {
			// The symbol itself ends up in character.val, which CTMathString reads from m:val.
			return character = new CTMathString();
		}
		return null;
	}
}
