/*
 * Extends the number-source parser so that a category element can also hold string references and
 * literals. getChild tries its own names first and passes the rest to CTNumberDataSource, after
 * dropping children from other namespaces.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * c:cat (CT_AxDataSource): a number source as in CTNumberDataSource, or a string reference
 * (c:strRef), a string literal (c:strLit) or a multi-level reference (c:multiLvlStrRef, only
 * tested for presence).
 */
public final class CTAxisDataSource extends CTNumberDataSource {

	public XmlElement multiLevelReference;
	public CTStringReference stringReference;
	public CTStringData stringLiteral;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			return IgnoredElement.INSTANCE;
		} else if ("multiLvlStrRef".equals(name)) {
			// Only the fact that the element occurred is kept: the field points at the shared
			// ignored element, so its content is never parsed.
			return multiLevelReference = IgnoredElement.INSTANCE;
		} else if ("strRef".equals(name)) {
			return stringReference = new CTStringReference();
		} else if ("strLit".equals(name)) {
			return stringLiteral = new CTStringData();
		}
		// numRef, numLit and unknown chart names are handled by the superclass.
		return super.getChild(namespace, name);
	}
}
