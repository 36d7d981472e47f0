/*
 * Parses a connector shape: the non-visual part is built up front with CTLocking locks, and p:spPr
 * creates shapeProperties when it is met.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:cxnSp: non-visual properties (locks a:cxnSpLocks, connections a:stCxn and a:endCxn) and shape
 * properties (p:spPr). p:cxnSp has a single spPr, so parsing leaves extraShapeProperties null.
 */
public final class CTConnector extends DrawingElement {

	/**
	 * Created with the object, so it is never null, and it is returned unchanged for p:nvCxnSpPr,
	 * which then fills this same instance.
	 */
	public CTShapeNonVisual<CTLocking> nonVisual = new CTShapeNonVisual<>(new CTLocking());
	public CTShapeProperties shapeProperties;
	public CTShapeProperties extraShapeProperties;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Every child outside the presentation namespace gets null.
		if (!isPresentation(namespace)) {
			return null;
		} else if ("nvCxnSpPr".equals(name)) {
			return nonVisual;
		} else if ("spPr".equals(name)) {
			return shapeProperties = new CTShapeProperties();
		}
		return null;
	}
}
