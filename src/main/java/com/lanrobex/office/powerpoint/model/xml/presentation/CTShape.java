/*
 * Parses an ordinary shape from its non-visual part, its shape properties, an optional text body
 * and the useBgFill attribute. The non-visual part is preconstructed with CTLocking locks, so
 * p:nvSpPr fills that instance; the other parts are created when met, and only children in the
 * presentation namespace are taken.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.AttributeValues;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextBody;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:sp (CT_Shape): non-visual properties (locks a:spLocks), useBgFill, shape properties (p:spPr)
 * and text (p:txBody, null when absent). p:style is not read. p:sp holds no group, so parsing
 * leaves groupShape null.
 */
public final class CTShape extends DrawingElement {

	public CTShapeNonVisual<CTLocking> nonVisual = new CTShapeNonVisual<>(new CTLocking());
	public boolean useBackgroundFill;
	public CTShapeProperties shapeProperties;
	public CTGroupShape groupShape;
	public CTTextBody textBody;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Rejecting other namespaces first keeps same-named children, such as an spPr from another
		// namespace, from being taken.
		if (!isPresentation(namespace)) {
			return null;
		} else if ("nvSpPr".equals(name)) {
			return nonVisual;
		} else if ("spPr".equals(name)) {
			return shapeProperties = new CTShapeProperties();
		} else if ("txBody".equals(name)) {
			return textBody = new CTTextBody();
		}
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// With false as the fallback, only an explicit useBgFill value can turn this on.
		useBackgroundFill = AttributeValues.toBoolean(attributes, "useBgFill", false);
	}
}
