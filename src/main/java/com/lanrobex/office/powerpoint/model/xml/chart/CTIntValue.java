/*
 * Parses one int from val and ignores all children.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A chart element whose required val attribute is a small whole number (c:overlap, c:size).
 */
public final class CTIntValue extends XmlElement {

	public int val;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		String s = attributes.getValue("", "val");
		// Integer.parseInt throws NumberFormatException for a missing val, a decimal such as 1.5,
		// or a number outside the int range, and the exception propagates out of readAttributes.
		val = Integer.parseInt(s);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
