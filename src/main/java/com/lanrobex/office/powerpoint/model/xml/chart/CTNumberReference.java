/*
 * Parses a numeric reference into its formula text and its cached data, each created by getChild
 * when first seen and replaced if repeated; unknown children are ignored.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:numRef: the formula (c:f) and its cached values (c:numCache, null when absent).
 */
public final class CTNumberReference extends XmlElement {

	public CTXstring formula;
	public CTNumberData cache;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("f".equals(name)) {
			e = formula = new CTXstring();
		} else if ("numCache".equals(name)) {
			// The cache reuses CTNumberData, the same parser as a literal, so cached and literal
			// values can be read with the same code.
			e = cache = new CTNumberData();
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
