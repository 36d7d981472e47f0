/*
 * Parses a boolean flag from its val attribute and never keeps children.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A chart CT_Boolean (c:varyColors, c:marker, c:smooth, ...): an omitted val means true.
 */
public final class CTBooleanValue extends XmlElement {

	public boolean val = true;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		String s = attributes.getValue("", "val");
		if (s != null) {
			// Any present value other than exactly 1 or true, including 0, false or a misspelling,
			// reads as false, and surrounding whitespace is not trimmed.
			val = "1".equals(s) || "true".equals(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
