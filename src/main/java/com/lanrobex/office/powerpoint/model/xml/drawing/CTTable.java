package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:tbl: table properties (a:tblPr, null when absent), the grid (a:tblGrid) and the a:tr rows in
 * document order.
 */
public final class CTTable extends XmlElement {

	public CTTableProperties properties;
	public CTTableGrid grid;
	public List<CTTableRow> rows = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("tblPr".equals(name)) {
				e = properties = new CTTableProperties();
			} else if ("tblGrid".equals(name)) {
				e = grid = new CTTableGrid();
			} else if ("tr".equals(name)) {
				CTTableRow row = new CTTableRow();
				rows.add(row);
				e = row;
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
