package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.chart.CTChartReference;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:graphicData: the tables (a:tbl) and chart references (c:chart) it holds, in document order;
 * other content (diagrams, OLE objects, ...) is skipped. @uri is not read.
 */
public final class CTGraphicalObjectData extends XmlElement {

	public List<XmlElement> elements = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("tbl".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = new CTTable();
			elements.add(e);
		} else if ("chart".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = new CTChartReference();
			elements.add(e);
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
