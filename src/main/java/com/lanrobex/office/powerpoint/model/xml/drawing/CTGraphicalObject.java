/*
 * Reads a graphic's a:graphicData child into data; any other child gets null, and data stays null
 * when none comes.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * a:graphic: its a:graphicData.
 */
public final class CTGraphicalObject extends DrawingElement {

	public CTGraphicalObjectData data;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return ("graphicData".equals(name) && isDrawing(namespace)) ? (data = new CTGraphicalObjectData()) : null;
	}
}
