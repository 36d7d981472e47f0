/*
 * Reads the identity attributes of a drawing object: its numeric id, name, description and hidden
 * flag. Children get null.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:cNvPr (CT_NonVisualDrawingProps): id (required), name, description (@descr, null when absent)
 * and hidden. Its children (hlinkClick, extLst, ...) are not read.
 */
public final class CTNonVisualProperties extends DrawingElement {

	public long id;
	public String name;
	public String description;
	public boolean hidden;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// id is required, and a missing or non-numeric id makes Long.parseLong throw
		// NumberFormatException; hidden defaults to false through AttributeValues.toBoolean.
		id = Long.parseLong(attributes.getValue("", "id"));
		name = attributes.getValue("", "name");
		description = attributes.getValue("", "descr");
		hidden = AttributeValues.toBoolean(attributes, "hidden", false);
	}
}
