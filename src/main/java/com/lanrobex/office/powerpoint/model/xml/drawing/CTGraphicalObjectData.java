/*
 * Collects the table and chart-reference readers of a graphic's data into one list, in document
 * order. The list is typed XmlElement, so the two kinds are told apart only by their class,
 * CTTable or CTChartReference.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTChartReference;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:graphicData: the tables (a:tbl) and chart references (c:chart) it holds, in document order;
 * other content (diagrams, OLE objects, ...) is skipped. @uri is not read.
 */
public final class CTGraphicalObjectData extends DrawingElement {

	public List<XmlElement> elements = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		XmlElement e = null;
		if ("tbl".equals(name) && isDrawing(namespace)) {
			e = new CTTable();
		} else if ("chart".equals(name) && "http://schemas.openxmlformats.org/drawingml/2006/chart".equals(namespace)) {
			e = new CTChartReference();
		}
		// Only recognised elements are added; the rest get null and leave no entry.
		if (e != null) {
			elements.add(e);
		}
		return e;
	}
}
