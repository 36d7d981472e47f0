/*
 * Reads an m:brk element's alnAt attribute into alignAt and rejects any child element.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class Break extends XmlElement {

	/**
	 * The operator the new line aligns at; 0 (alnAt absent) aligns it to the start of the previous
	 * line.
	 */
	public long alignAt;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_ManualBreak' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Only an alnAt in the math namespace is read; a value that is not a whole number makes
		// Long.parseLong throw NumberFormatException.
		String s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "alnAt");
		if (s != null) {
			alignAt = Long.parseLong(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		// Passes a null namespace on to getChild, which throws for every child all the same.
		return getChild(null, name);
	}
}
