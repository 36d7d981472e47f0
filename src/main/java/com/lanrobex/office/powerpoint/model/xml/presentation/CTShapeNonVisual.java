package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTNonVisualDrawingProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTNonVisualProperties;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:nvSpPr, p:nvGrpSpPr, p:nvCxnSpPr, p:nvPicPr and p:nvGraphicFramePr: the common properties
 * (p:cNvPr), the kind's drawing properties (p:cNvSpPr, p:cNvGrpSpPr, ...) whose locks are an L, and
 * the application properties (p:nvPr). The last two are required by the schema and always set.
 */
public final class CTShapeNonVisual<L extends CTLocking> extends XmlElement {

	public CTNonVisualProperties properties;
	public CTNonVisualDrawingProperties<L> drawingProperties;
	public CTApplicationNonVisualProperties applicationProperties = new CTApplicationNonVisualProperties();

	public CTShapeNonVisual(L locks) {
		drawingProperties = new CTNonVisualDrawingProperties<>(locks);
	}

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("cNvPr".equals(name)) {
				e = properties = new CTNonVisualProperties();
			} else if ("nvPr".equals(name)) {
				e = applicationProperties;
			} else if (name.startsWith("cNv")) {
				e = drawingProperties;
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
