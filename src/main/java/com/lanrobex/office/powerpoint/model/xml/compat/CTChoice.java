/*
 * Collects the shapes inside a Choice, handing recognition to CTGroupShape.newShape so that the
 * same shape kinds are accepted as in a group.
 */
package com.lanrobex.office.powerpoint.model.xml.compat;

import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTGroupShape;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * mc:Choice in a shape tree: the shapes it holds (as in CTGroupShape) in document order. @Requires
 * is not read.
 */
public final class CTChoice extends DrawingElement {

	public List<XmlElement> shapes = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		XmlElement e = CTGroupShape.newShape(namespace, name);
		// A null from newShape is not added to the list and is returned to the caller unchanged.
		if (e != null) {
			shapes.add(e);
		}
		return e;
	}
}
