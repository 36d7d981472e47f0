/*
 * Reads a comment's anchor point from two required attributes and rejects any child element.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:pos of a comment, in the slide's coordinates.
 */
public final class CommentPosition extends XmlElement {

	public long x;
	public long y;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// CT_Point2D is a leaf, so any child aborts the parse.
		throw new RuntimeException("Element 'CT_Point2D' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Both x and y are required. A missing or non-integer value throws NumberFormatException.
		x = Long.parseLong(attributes.getValue("", "x"));
		y = Long.parseLong(attributes.getValue("", "y"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
