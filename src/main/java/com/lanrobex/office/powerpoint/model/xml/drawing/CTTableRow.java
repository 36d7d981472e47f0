package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:tr: the row height (@h, EMU) and the a:tc cells in document order.
 */
public final class CTTableRow extends XmlElement {

	public long height;
	public List<CTTableCell> cells = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("tc".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			CTTableCell cell = new CTTableCell();
			cells.add(cell);
			e = cell;
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		height = Long.parseLong(attributes.getValue("", "h"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
