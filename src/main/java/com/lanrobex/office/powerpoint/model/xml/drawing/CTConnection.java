package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:stCxn and a:endCxn (CT_Connection): the connected shape's id and its connection site (@idx).
 */
public final class CTConnection extends XmlElement {

	public long id;
	public long index;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_Connection' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		id = Long.parseLong(attributes.getValue("", "id"));
		index = Long.parseLong(attributes.getValue("", "idx"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
