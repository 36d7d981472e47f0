/*
 * Parses one point: readAttributes reads idx, and getChild keeps the v child as a CTXstring. The
 * class and readAttributes are not final so that CTNumberPoint can add its format code.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:pt in a string cache or literal (CT_StrVal): index (@idx, required) and value (c:v).
 */
public class CTStringPoint extends XmlElement {

	public long index;
	public CTXstring value;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if ("v".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			return value = new CTXstring();
		}
		return IgnoredElement.INSTANCE;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		// A missing or non-numeric idx makes Long.parseLong throw NumberFormatException.
		index = Long.parseLong(attributes.getValue("", "idx"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
