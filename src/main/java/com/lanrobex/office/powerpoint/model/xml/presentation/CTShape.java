package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.AttributeValues;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTLocking;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextBody;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:sp (CT_Shape): non-visual properties (locks a:spLocks), useBgFill, shape properties (p:spPr)
 * and text (p:txBody, null when absent). p:style is not read. p:sp holds no group, so parsing
 * leaves groupShape null.
 */
public final class CTShape extends XmlElement {

	public CTShapeNonVisual<CTLocking> nonVisual = new CTShapeNonVisual<>(new CTLocking());
	public boolean useBackgroundFill;
	public CTShapeProperties shapeProperties;
	public CTGroupShape groupShape;
	public CTTextBody textBody;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("nvSpPr".equals(name)) {
				e = nonVisual;
			} else if ("spPr".equals(name)) {
				e = shapeProperties = new CTShapeProperties();
			} else if ("txBody".equals(name)) {
				e = textBody = new CTTextBody();
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		useBackgroundFill = AttributeValues.toBoolean(attributes, "useBgFill", false);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
