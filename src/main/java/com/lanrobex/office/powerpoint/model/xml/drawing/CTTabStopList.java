/*
 * Collects the a:tab stops of a tab list, adding each new CTTabStop to tabs before the parser
 * fills it.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:tabLst: the a:tab stops in document order.
 */
public final class CTTabStopList extends DrawingElement {

	public List<CTTabStop> tabs = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTTabStop e = null;
		// Other names or namespaces yield null, so they are ignored.
		if ("tab".equals(name) && isDrawing(namespace)) {
			e = new CTTabStop();
			tabs.add(e);
		}
		return e;
	}
}
