/*
 * Extracts the placeholder from p:nvPr, so a shape's placeholder is found at
 * nonVisual.applicationProperties.placeholder.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:nvPr: the placeholder (p:ph), null when absent. Media, customer data and extensions are not
 * read.
 */
public final class CTApplicationNonVisualProperties extends DrawingElement {

	public CTPlaceholder placeholder;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Both the name and the presentation namespace must match; any other child gets null.
		return ("ph".equals(name) && isPresentation(namespace)) ? (placeholder = new CTPlaceholder()) : null;
	}
}
