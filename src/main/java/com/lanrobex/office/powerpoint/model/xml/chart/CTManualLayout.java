/*
 * Parses a manual layout: getChild maps each chart-namespace child name to its own field, with
 * string values for the target and the modes and double values for the position and size. Unknown
 * names and other namespaces are ignored, and a repeated name replaces the earlier value.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * c:manualLayout: the layout target, the modes (edge or factor), and the position and size as
 * fractions of the chart; each null when absent.
 */
public final class CTManualLayout extends XmlElement {

	public CTStringValue layoutTarget;
	public CTStringValue xMode;
	public CTStringValue yMode;
	public CTStringValue widthMode;
	public CTStringValue heightMode;
	public CTDoubleValue x;
	public CTDoubleValue y;
	public CTDoubleValue width;
	public CTDoubleValue height;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("layoutTarget".equals(name)) {
			e = layoutTarget = new CTStringValue();
		} else if ("xMode".equals(name)) {
			e = xMode = new CTStringValue();
		} else if ("yMode".equals(name)) {
			e = yMode = new CTStringValue();
		} else if ("wMode".equals(name)) {
			// The element names are abbreviated (wMode, hMode, w, h) while the fields are spelled
			// out, so a new case must match the element name, not the field name.
			e = widthMode = new CTStringValue();
		} else if ("hMode".equals(name)) {
			e = heightMode = new CTStringValue();
		} else if ("x".equals(name)) {
			// Values are stored as raw doubles with no interpretation by mode; for example 0.25 is
			// kept as 0.25 whatever xMode says.
			e = x = new CTDoubleValue();
		} else if ("y".equals(name)) {
			e = y = new CTDoubleValue();
		} else if ("w".equals(name)) {
			e = width = new CTDoubleValue();
		} else if ("h".equals(name)) {
			e = height = new CTDoubleValue();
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
