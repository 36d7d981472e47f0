/*
 * Accepts p:presentationPr and skips its whole subtree. Every child maps to the shared
 * IgnoredElement and no attribute is read, so the object carries no data.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The p:presentationPr element of presProps.xml. Nothing reads its children (printing, web, show
 * and recent colour settings), so all are ignored.
 */
public final class PresentationPropertiesElement extends XmlElement {

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// The same instance serves every child, whatever its name, namespace or depth.
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
