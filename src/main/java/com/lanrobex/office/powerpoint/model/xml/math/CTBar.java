/*
 * Builds a bar node: m:barPr fills a BarPr and m:e fills the base argument, each stored in its
 * field.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.math.BarPr;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:bar: the bar properties (m:barPr) and the base (m:e).
 */
public final class CTBar extends MathElement {

	public BarPr properties;
	public CTMathArgument base;

	@Override
	protected final XmlElement child(String name) {
		if ("barPr".equals(name)) {
			return properties = new BarPr();
		} else if ("e".equals(name)) {
			return base = new CTMathArgument();
		}
		// Any other name, such as a control-properties child, gets null and so is skipped.
		return null;
	}
}
