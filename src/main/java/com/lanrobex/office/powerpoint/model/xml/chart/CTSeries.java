/*
 * Parses a series: getChild keeps the index, order, shape properties, values and categories in
 * fields, and reads the marker through an anonymous element that only watches for symbol. Fields
 * stay null when their child is absent, and a repeated child replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:ser in a bar or line chart: index (c:idx), order (c:order), shape properties (c:spPr), values
 * (c:val), categories (c:cat) and the marker symbol (c:marker/c:symbol/@val, null when absent).
 * The series text and the rest are not read.
 */
public final class CTSeries extends XmlElement {

	public CTLongValue index;
	public CTLongValue order;
	public CTShapeProperties shapeProperties;
	public CTNumberDataSource values;
	public CTAxisDataSource categories;
	public CTStringValue markerSymbol;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("idx".equals(name)) {
			e = index = new CTLongValue();
		} else if ("order".equals(name)) {
			e = order = new CTLongValue();
		} else if ("spPr".equals(name)) {
			e = shapeProperties = new CTShapeProperties();
		} else if ("val".equals(name)) {
			// Values and categories use different classes because categories may also be strings;
			// CTAxisDataSource extends CTNumberDataSource, so numeric categories are still read
			// the same way.
			e = values = new CTNumberDataSource();
		} else if ("cat".equals(name)) {
			e = categories = new CTAxisDataSource();
		} else if ("marker".equals(name)) {
			// The anonymous element writes markerSymbol on the enclosing series, so marker
			// children other than symbol, such as size or spPr, are dropped.
			e = new XmlElement() {
				@Override
				public XmlElement getChild(String ns, String n) {
					// Matches symbol by local name alone, whatever its namespace.
					return "symbol".equals(n) ? markerSymbol = new CTStringValue() : IgnoredElement.INSTANCE;
				}

				@Override
				public void readAttributes(Attributes attributes) {
				}

				@Override
				public XmlElement getChildWithoutNamespace(String n) {
					return getChild(null, n);
				}
			};
		} else {
			e = IgnoredElement.INSTANCE;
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
