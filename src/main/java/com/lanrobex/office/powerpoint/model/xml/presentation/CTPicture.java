package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.BlipFill;

import org.xml.sax.Attributes;

/**
 * p:pic: non-visual properties (locks a:picLocks, preferRelativeResize), the picture (p:blipFill,
 * null when absent) and shape properties (p:spPr). p:pic has a single spPr, so parsing leaves
 * extraShapeProperties null.
 */
public final class CTPicture extends XmlElement {

	public CTShapeNonVisual<CTLocking> nonVisual = new CTShapeNonVisual<>(new CTLocking());
	public BlipFill blipFill;
	public CTShapeProperties shapeProperties;
	public CTShapeProperties extraShapeProperties;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("nvPicPr".equals(name)) {
				e = nonVisual;
			} else if ("blipFill".equals(name)) {
				e = blipFill = new BlipFill();
			} else if ("spPr".equals(name)) {
				e = shapeProperties = new CTShapeProperties();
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
