/*
 * Parses a string reference in the same way as CTNumberReference, but with a CTStringData cache;
 * unknown children are ignored and repeated ones replace earlier ones.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:strRef: the formula (c:f) and its cached strings (c:strCache, null when absent).
 */
public final class CTStringReference extends XmlElement {

	public CTXstring formula;
	public CTStringData cache;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("f".equals(name)) {
			// Keeps the raw reference text, for example Sheet1!$A$2:$A$5; it is not resolved here,
			// so the cache is the only source of the strings.
			e = formula = new CTXstring();
		} else if ("strCache".equals(name)) {
			e = cache = new CTStringData();
		} else {
			e = IgnoredElement.INSTANCE;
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
