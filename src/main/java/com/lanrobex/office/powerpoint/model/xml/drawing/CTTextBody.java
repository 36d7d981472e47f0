package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * p:txBody and a:txBody (CT_TextBody): body properties (a:bodyPr, required), list style (a:lstStyle,
 * null when absent) and the a:p paragraphs in document order.
 */
public final class CTTextBody extends XmlElement {

	public CTTextBodyProperties bodyProperties;
	public CTTextListStyle listStyle;
	public List<CTTextParagraph> paragraphs = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("bodyPr".equals(name)) {
				e = bodyProperties = new CTTextBodyProperties();
			} else if ("lstStyle".equals(name)) {
				e = listStyle = new CTTextListStyle();
			} else if ("p".equals(name)) {
				CTTextParagraph p = new CTTextParagraph();
				paragraphs.add(p);
				e = p;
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
