/*
 * Wraps the root element a handler built for one parsed part, so PartSource.load can return it as
 * a single value.
 */
package com.lanrobex.office.powerpoint.part;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/** A parsed part: the root element its handler built. */
public final class ColorContext {
	private final XmlElement root;

	public ColorContext(XmlElement root) {
		this.root = root;
	}

	public XmlElement getRoot() {
		return root;
	}
}
