/*
 * Gathers a math run's text pieces, so the run's full text comes from joining the text of each
 * CTMathText in contents.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * m:r: the texts (m:t) in document order; the run properties are not read.
 */
public final class CTMathRun extends MathElement {

	public List<CTMathText> contents = new ArrayList<>();

	@Override
	protected final XmlElement child(String name) {
		if ("t".equals(name)) {
			CTMathText e = new CTMathText();
			contents.add(e);
			return e;
		}
		return null;
	}
}
