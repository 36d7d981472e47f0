/*
 * Collects the grid columns of a table as CTGridColumn objects, in the order the parser meets
 * a:gridCol.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:tblGrid: the a:gridCol columns in document order.
 */
public final class CTTableGrid extends DrawingElement {

	public List<CTGridColumn> columns = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTGridColumn e = null;
		// Any other child, or a:gridCol outside DrawingML, yields null and is ignored.
		if ("gridCol".equals(name) && isDrawing(namespace)) {
			e = new CTGridColumn();
			columns.add(e);
		}
		return e;
	}
}
