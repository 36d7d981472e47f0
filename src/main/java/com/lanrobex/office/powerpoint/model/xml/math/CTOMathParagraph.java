/*
 * Builds a display-math paragraph: its justification comes through properties, and each m:oMath
 * adds one CTOMath, which parses like any argument.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * m:oMathPara: the paragraph properties (m:oMathParaPr) and the equations (m:oMath) in document order.
 */
public final class CTOMathParagraph extends MathElement {

	public CTOMathParagraphProperties properties;
	public List<CTOMath> maths = new ArrayList<>();

	@Override
	protected final XmlElement child(String name) {
		if ("oMathParaPr".equals(name)) {
			return properties = new CTOMathParagraphProperties();
		} else if ("oMath".equals(name)) {
			// Each equation is appended before it is returned, so equations keep document order.
			CTOMath e = new CTOMath();
			maths.add(e);
			return e;
		}
		return null;
	}
}
