package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:cxnSp: non-visual properties (locks a:cxnSpLocks, connections a:stCxn and a:endCxn) and shape
 * properties (p:spPr). p:cxnSp has a single spPr, so parsing leaves extraShapeProperties null.
 */
public final class CTConnector extends XmlElement {

	public CTShapeNonVisual<CTLocking> nonVisual = new CTShapeNonVisual<>(new CTLocking());
	public CTShapeProperties shapeProperties;
	public CTShapeProperties extraShapeProperties;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("nvCxnSpPr".equals(name)) {
				e = nonVisual;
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
