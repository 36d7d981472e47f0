/*
 * Parses a picture shape: the non-visual part is made up front with CTLocking, the image fill
 * comes from p:blipFill and the shape properties from p:spPr.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.BlipFill;

/**
 * p:pic: non-visual properties (locks a:picLocks, preferRelativeResize), the picture (p:blipFill,
 * null when absent) and shape properties (p:spPr). p:pic has a single spPr, so parsing leaves
 * extraShapeProperties null.
 */
public final class CTPicture extends DrawingElement {

	public CTShapeNonVisual<CTLocking> nonVisual = new CTShapeNonVisual<>(new CTLocking());
	public BlipFill blipFill;
	public CTShapeProperties shapeProperties;
	public CTShapeProperties extraShapeProperties;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isPresentation(namespace)) {
			return null;
		} else if ("nvPicPr".equals(name)) {
			// The preconstructed instance is returned, so p:nvPicPr fills nonVisual instead of
			// replacing it.
			return nonVisual;
		} else if ("blipFill".equals(name)) {
			// Matched only in the presentation namespace; a blipFill from another namespace is
			// rejected by the guard above.
			return blipFill = new BlipFill();
		} else if ("spPr".equals(name)) {
			return shapeProperties = new CTShapeProperties();
		}
		return null;
	}
}
