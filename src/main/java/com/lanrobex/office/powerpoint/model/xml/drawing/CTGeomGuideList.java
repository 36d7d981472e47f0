/*
 * Collects the a:gd children of a guide list into guides in document order; any other child gets
 * null.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:avLst and a:gdLst (CT_GeomGuideList): the a:gd guides in document order.
 */
public final class CTGeomGuideList extends DrawingElement {

	public List<CTGeomGuide> guides = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTGeomGuide e = null;
		// guides stays an empty list, never null, when no a:gd child comes.
		if ("gd".equals(name) && isDrawing(namespace)) {
			e = new CTGeomGuide();
			guides.add(e);
		}
		return e;
	}
}
