/*
 * Routes m:fPr to a FractionPr and m:num and m:den to separate arguments as a fraction is parsed.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.math.FractionPr;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:f: the fraction properties (m:fPr), numerator (m:num) and denominator (m:den).
 */
public final class CTFraction extends MathElement {

	public FractionPr properties;
	public CTMathArgument numerator;
	/**
	 * Stays null when there is no m:den; num and den go to separate fields even though both are
	 * CTMathArgument.
	 */
	public CTMathArgument denominator;

	@Override
	protected final XmlElement child(String name) {
		if ("fPr".equals(name)) {
			return properties = new FractionPr();
		} else if ("num".equals(name)) {
			return numerator = new CTMathArgument();
		} else if ("den".equals(name)) {
			return denominator = new CTMathArgument();
		}
		return null;
	}
}
