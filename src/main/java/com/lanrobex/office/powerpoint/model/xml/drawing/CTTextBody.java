/*
 * Builds a text body as its children arrive: child creates the body properties, the list style or
 * a paragraph, stores it and returns it so the parser fills that object.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * p:txBody and a:txBody (CT_TextBody): body properties (a:bodyPr, required), list style (a:lstStyle,
 * null when absent) and the a:p paragraphs in document order.
 */
public final class CTTextBody extends DrawingElement {

	/**
	 * Stays null if a:bodyPr is missing, so readers need a null check even though the schema
	 * requires it.
	 */
	public CTTextBodyProperties bodyProperties;
	public CTTextListStyle listStyle;
	public List<CTTextParagraph> paragraphs = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("bodyPr".equals(name)) {
			return bodyProperties = new CTTextBodyProperties();
		} else if ("lstStyle".equals(name)) {
			return listStyle = new CTTextListStyle();
		} else if ("p".equals(name)) {
			CTTextParagraph p = new CTTextParagraph();
			paragraphs.add(p);
			return p;
		}
		return null;
	}
}
