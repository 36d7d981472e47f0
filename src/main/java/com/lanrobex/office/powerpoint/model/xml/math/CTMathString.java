/*
 * Holds one string attribute of a small math property element, which has no children.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A math element with a string m:val (m:chr, m:begChr, m:sepChr, m:endChr, m:jc); val is null
 * when the attribute is absent.
 */
public final class CTMathString extends MathElement {

	public String val;

	@Override
	protected final XmlElement child(String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Only the attribute in the math namespace is read; an unqualified val is not matched by
		// this SAX lookup and yields null.
		val = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
	}
}
