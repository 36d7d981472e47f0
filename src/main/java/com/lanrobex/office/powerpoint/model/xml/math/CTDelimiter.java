/*
 * Builds a delimited group such as (a, b): dPr holds the bracket and separator characters and each
 * m:e adds one argument.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * m:d: the delimiter properties (m:dPr) and the arguments (m:e) in document order.
 */
public final class CTDelimiter extends MathElement {

	public CTDelimiterProperties properties;
	/**
	 * Starts empty, so a delimiter with no m:e gives an empty list and never null.
	 */
	public List<CTMathArgument> arguments = new ArrayList<>();

	@Override
	protected final XmlElement child(String name) {
		if ("dPr".equals(name)) {
			return properties = new CTDelimiterProperties();
		} else if ("e".equals(name)) {
			CTMathArgument e = new CTMathArgument();
			arguments.add(e);
			return e;
		}
		return null;
	}
}
