/*
 * Routes m:boxPr into a BoxPr and m:e into the base while a box is parsed.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.math.BoxPr;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:box: the box properties (m:boxPr) and the base (m:e).
 */
public final class CTBox extends MathElement {

	public BoxPr properties;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("boxPr".equals(name)) {
			// Assigning and returning in one step keeps the stored object and the one being filled
			// the same.
			return properties = new BoxPr();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		return null;
	}
}
