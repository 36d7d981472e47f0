/*
 * Holds one matrix row; cell j of row i is rows.get(i).elements.get(j) in the owning CTMatrix.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * m:mr: the cells (m:e) in document order.
 */
public final class CTMatrixRow extends MathElement {

	public List<CTMathArgument> elements = new ArrayList<>();

	@Override
	protected final XmlElement child(String name) {
		if ("e".equals(name)) {
			// Each cell is appended before it is returned, so cells keep column order.
			CTMathArgument e = new CTMathArgument();
			elements.add(e);
			return e;
		}
		return null;
	}
}
