/*
 * Parses one long from val; the class and readAttributes are not final so that CTAxisId can extend
 * it, while getChild stays fixed.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A chart element whose required val attribute is a whole number (c:idx, c:order, c:style,
 * c:gapWidth, c:axId, ...).
 */
public class CTLongValue extends XmlElement {

	public long val;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		return IgnoredElement.INSTANCE;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String s = attributes.getValue("", "val");
		// Long.parseLong throws NumberFormatException for a missing val or a decimal such as 10.0,
		// and the exception propagates out of readAttributes.
		val = Long.parseLong(s);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
