/*
 * Reads only m:jc, whose value ends up in justification.val, set by CTMathString from the m:val
 * attribute.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:oMathParaPr: the justification (m:jc), null when absent.
 */
public final class CTOMathParagraphProperties extends MathElement {

	public CTMathString justification;

	@Override
	protected final XmlElement child(String name) {
		if ("jc".equals(name)) {
			return justification = new CTMathString();
		}
		return null;
	}
}
