package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:nvPr: the placeholder (p:ph), null when absent. Media, customer data and extensions are not
 * read.
 */
public final class CTApplicationNonVisualProperties extends XmlElement {

	public CTPlaceholder placeholder;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("ph".equals(name) && equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			e = placeholder = new CTPlaceholder();
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
