/*
 * Reads one entry of the content-type list: readAttributes copies Extension, PartName and
 * ContentType from attributes without a namespace, and any child element throws a
 * RuntimeException, which ends the parse.
 */
package com.lanrobex.office.powerpoint.xml.handler.contenttypes;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A Default (Extension) or Override (PartName) element of [Content_Types].xml.
 */
public final class ContentType extends XmlElement {

	/**
	 * Set for a Default only, without the dot.
	 */
	public String extension;
	/**
	 * Set for an Override only; it starts with a slash.
	 */
	public String partName;
	public String contentType;

	/**
	 * getChildWithoutNamespace takes this same path with a null namespace, so every child fails
	 * alike.
	 */
	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_Default' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// SAX returns null for an absent attribute, so extension or partName stays null when the
		// entry lacks it.
		String s = attributes.getValue("", "Extension");
		if (s != null) {
			extension = new String(s);
		}
		s = attributes.getValue("", "PartName");
		if (s != null) {
			partName = new String(s);
		}
		// ContentType is required: a missing one throws NullPointerException.
		contentType = new String(attributes.getValue("", "ContentType"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
