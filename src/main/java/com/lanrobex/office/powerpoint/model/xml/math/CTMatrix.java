/*
 * Builds a matrix as a list of rows, where each row holds its cell arguments in CTMatrixRow.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * m:m: the rows (m:mr) in document order.
 */
public final class CTMatrix extends MathElement {

	/**
	 * Empty, not null, for a matrix with no m:mr.
	 */
	public List<CTMatrixRow> rows = new ArrayList<>();

	@Override
	protected final XmlElement child(String name) {
		if ("mr".equals(name)) {
			CTMatrixRow e = new CTMatrixRow();
			rows.add(e);
			return e;
		}
		return null;
	}
}
