/*
 * Models one table row: the height from @h and the cells, each new CTTableCell added to cells
 * before the parser fills it.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:tr: the row height (@h, EMU) and the a:tc cells in document order.
 */
public final class CTTableRow extends DrawingElement {

	public long height;
	public List<CTTableCell> cells = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTTableCell e = null;
		if ("tc".equals(name) && isDrawing(namespace)) {
			cells.add(e = new CTTableCell());
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// @h has no default: when it is absent, parseLong(null) throws NumberFormatException.
		height = Long.parseLong(attributes.getValue("", "h"));
	}
}
