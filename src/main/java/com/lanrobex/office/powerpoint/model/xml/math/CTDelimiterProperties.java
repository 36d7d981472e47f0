/*
 * Captures the three delimiter characters as CTMathString objects whose val holds each symbol.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:dPr: the begin, separator and end characters, each null when absent.
 */
public final class CTDelimiterProperties extends MathElement {

	public CTMathString beginCharacter;
	public CTMathString separatorCharacter;
	public CTMathString endCharacter;

	@Override
	protected final XmlElement child(String name) {
		// Each name maps to its own field, so a repeated name overwrites only that field and an
		// absent one leaves its field null.
		if ("begChr".equals(name)) {
			return beginCharacter = new CTMathString();
		} else if ("sepChr".equals(name)) {
			return separatorCharacter = new CTMathString();
		} else if ("endChr".equals(name)) {
			return endCharacter = new CTMathString();
		}
		return null;
	}
}
