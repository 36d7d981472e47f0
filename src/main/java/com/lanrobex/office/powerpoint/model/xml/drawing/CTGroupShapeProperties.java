/*
 * Adds the group transform and the black-and-white mode on top of ConnectorFillChoice: getChild
 * keeps a DrawingML a:xfrm itself and passes every other child to the superclass, which reads the
 * fill.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.ConnectorFillChoice;

import org.xml.sax.Attributes;

/**
 * p:grpSpPr (CT_GroupShapeProperties): black-and-white mode (@bwMode) and transform (a:xfrm with
 * child offset and extents), null when absent; the fill is read by ConnectorFillChoice.
 */
public final class CTGroupShapeProperties extends ConnectorFillChoice {

	public String blackWhiteMode;
	public CTTransform2D transform;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if ("xfrm".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			return transform = new CTTransform2D();
		}
		// Every other child, including an xfrm in another namespace, goes to ConnectorFillChoice.
		return super.getChild(namespace, name);
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Stays null when bwMode is absent.
		blackWhiteMode = attributes.getValue("", "bwMode");
	}
}
