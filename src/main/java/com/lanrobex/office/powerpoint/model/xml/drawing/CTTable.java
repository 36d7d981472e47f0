/*
 * Builds a table's model as the parser reaches its children: child creates the properties, the
 * grid or a row, stores it here and returns it so the parser fills it in place.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:tbl: table properties (a:tblPr, null when absent), the grid (a:tblGrid) and the a:tr rows in
 * document order.
 */
public final class CTTable extends DrawingElement {

	public CTTableProperties properties;
	public CTTableGrid grid;
	public List<CTTableRow> rows = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Any non-DrawingML child is rejected before the name checks; a repeated a:tblPr or
		// a:tblGrid replaces the earlier one.
		if (!isDrawing(namespace)) {
			return null;
		} else if ("tblPr".equals(name)) {
			return properties = new CTTableProperties();
		} else if ("tblGrid".equals(name)) {
			return grid = new CTTableGrid();
		} else if ("tr".equals(name)) {
			CTTableRow row = new CTTableRow();
			rows.add(row);
			return row;
		}
		return null;
	}
}
