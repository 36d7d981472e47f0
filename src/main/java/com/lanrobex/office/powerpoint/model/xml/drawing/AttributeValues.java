/*
 * Static helpers that read an unqualified attribute and convert it, returning the caller's default
 * when the attribute is missing.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import org.xml.sax.Attributes;

/**
 * Reads the unqualified attributes of DrawingML and PresentationML elements. An absent attribute
 * gives the default; xsd:boolean accepts 1, 0, true and false.
 */
public final class AttributeValues {

	/**
	 * The private constructor blocks instantiation.
	 */
	private AttributeValues() {
	}

	public static boolean toBoolean(Attributes attributes, String name, boolean absent) {
		String s = attributes.getValue("", name);
		// Only exactly 1 or true gives true, so any other present value, such as yes, gives false
		// rather than the default.
		return (s == null) ? absent : ("1".equals(s) || "true".equals(s));
	}

	public static int toInt(Attributes attributes, String name, int absent) {
		String s = attributes.getValue("", name);
		// A present but malformed value throws NumberFormatException instead of falling back to
		// absent.
		return (s == null) ? absent : Integer.parseInt(s);
	}

	public static long toLong(Attributes attributes, String name, long absent) {
		String s = attributes.getValue("", name);
		return (s == null) ? absent : Long.parseLong(s);
	}
}
