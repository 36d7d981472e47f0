/*
 * Keeps the val attribute as a raw string with no validation or default, and ignores children.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A chart element whose val attribute is a token (c:barDir, c:grouping, c:xMode, ...); null
 * when absent.
 */
public final class CTStringValue extends XmlElement {

	public String val;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Stored as given, so case and spelling are not checked, and a later readAttributes call
		// would overwrite it.
		val = attributes.getValue("", "val");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
