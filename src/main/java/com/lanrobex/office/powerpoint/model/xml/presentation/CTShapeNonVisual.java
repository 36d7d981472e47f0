/*
 * Serves as the shared non-visual wrapper for all five shape kinds; the type parameter ties each
 * kind to its own locks class, which the shape chooses through the constructor. Because the
 * kind-specific child names differ, any remaining name that starts with cNv is routed to
 * drawingProperties.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTNonVisualDrawingProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTNonVisualProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:nvSpPr, p:nvGrpSpPr, p:nvCxnSpPr, p:nvPicPr and p:nvGraphicFramePr: the common properties
 * (p:cNvPr), the kind's drawing properties (p:cNvSpPr, p:cNvGrpSpPr, ...) whose locks are an L, and
 * the application properties (p:nvPr). The last two are required by the schema and always set.
 */
public final class CTShapeNonVisual<L extends CTLocking> extends DrawingElement {

	public CTNonVisualProperties properties;
	public CTNonVisualDrawingProperties<L> drawingProperties;
	public CTApplicationNonVisualProperties applicationProperties = new CTApplicationNonVisualProperties();

	public CTShapeNonVisual(L locks) {
		// The locks object passed in is wrapped here before any parsing begins.
		drawingProperties = new CTNonVisualDrawingProperties<>(locks);
	}

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isPresentation(namespace)) {
			return null;
		} else if ("cNvPr".equals(name)) {
			return properties = new CTNonVisualProperties();
		} else if ("nvPr".equals(name)) {
			return applicationProperties;
		}
		// cNvPr is tested earlier because it also starts with cNv, and swapping the order would
		// send it here; cNvSpPr, cNvGrpSpPr and cNvPicPr all land in drawingProperties.
		return name.startsWith("cNv") ? drawingProperties : null;
	}
}
