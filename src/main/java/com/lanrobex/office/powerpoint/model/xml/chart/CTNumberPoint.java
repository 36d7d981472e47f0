/*
 * Extends string-point parsing with a format code for each point.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import org.xml.sax.Attributes;

/**
 * c:pt in a number cache or literal (CT_NumVal): as CTStringPoint, plus the point's own format
 * code (@formatCode, null when absent).
 */
public final class CTNumberPoint extends CTStringPoint {

	public String formatCode;

	@Override
	public final void readAttributes(Attributes attributes) {
		// The superclass runs first, so idx is parsed, and any NumberFormatException is raised,
		// before formatCode is read.
		super.readAttributes(attributes);
		formatCode = attributes.getValue("", "formatCode");
	}
}
