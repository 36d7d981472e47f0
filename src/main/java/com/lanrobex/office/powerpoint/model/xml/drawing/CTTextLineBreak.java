/*
 * Models a line break; its only child of interest is the character properties, which child creates
 * and stores when a DrawingML a:rPr appears.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * a:br: its character properties (a:rPr), null when absent.
 */
public final class CTTextLineBreak extends DrawingElement {

	public CTTextCharacterProperties properties;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return ("rPr".equals(name) && isDrawing(namespace)) ? (properties = new CTTextCharacterProperties()) : null;
	}
}
