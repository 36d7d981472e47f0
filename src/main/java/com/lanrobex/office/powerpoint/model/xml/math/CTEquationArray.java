/*
 * Builds an equation array: m:eqArrPr fills an EqArrPr and every m:e appends one row.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.math.EqArrPr;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * m:eqArr: the array properties (m:eqArrPr) and the rows (m:e) in document order.
 */
public final class CTEquationArray extends MathElement {

	public EqArrPr properties;
	public List<CTMathArgument> rows = new ArrayList<>();

	@Override
	protected final XmlElement child(String name) {
		if ("eqArrPr".equals(name)) {
			return properties = new EqArrPr();
		} else if ("e".equals(name)) {
			// Each m:e gets a new argument that is added before it is returned, so rows keep
			// document order: three m:e give rows 0, 1 and 2.
			CTMathArgument e = new CTMathArgument();
			rows.add(e);
			return e;
		}
		return null;
	}
}
