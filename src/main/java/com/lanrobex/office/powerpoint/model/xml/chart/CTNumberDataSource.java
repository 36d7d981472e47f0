/*
 * Parser for a numeric data source; getChild is overridable so that CTAxisDataSource can add
 * string sources and then delegate here. Each recognised child creates a fresh holder, and the
 * other field stays null.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:val (CT_NumDataSource): a number reference (c:numRef) or a number literal (c:numLit).
 */
public class CTNumberDataSource extends XmlElement {

	public CTNumberReference numberReference;
	public CTNumberData numberLiteral;

	@Override
	public XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			// Names other than numRef and numLit, in any namespace, produce the ignored element
			// and leave both fields unchanged.
			e = IgnoredElement.INSTANCE;
		} else if ("numRef".equals(name)) {
			e = numberReference = new CTNumberReference();
		} else if ("numLit".equals(name)) {
			e = numberLiteral = new CTNumberData();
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
