/*
 * Forms the top of a slide's content tree: shapeTree is a CTGroupShape, so all shapes, nested
 * groups included, are reached through it.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:cSld: the background (p:bg, null when absent) and the shape tree (p:spTree). @name, customer
 * data, controls and extensions are not read.
 */
public final class CTCommonSlideData extends DrawingElement {

	public CTBackground background;
	public CTGroupShape shapeTree;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isPresentation(namespace)) {
			return null;
		} else if ("bg".equals(name)) {
			return background = new CTBackground();
		} else if ("spTree".equals(name)) {
			// Assigned, not appended, so a second p:spTree would replace the first.
			return shapeTree = new CTGroupShape();
		}
		return null;
	}
}
