/*
 * Reads where a connector end attaches: the connected shape's id and the connection-site index,
 * both parsed from required attributes.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:stCxn and a:endCxn (CT_Connection): the connected shape's id and its connection site (@idx).
 */
public final class CTConnection extends DrawingElement {

	public long id;
	public long index;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Both attributes must be present and numeric; a missing one passes null to
		// Long.parseLong, which throws NumberFormatException.
		id = Long.parseLong(attributes.getValue("", "id"));
		index = Long.parseLong(attributes.getValue("", "idx"));
	}
}
