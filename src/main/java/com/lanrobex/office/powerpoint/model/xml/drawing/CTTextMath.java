/*
 * Collects the Office Math paragraphs of an inline equation, each new CTOMathParagraph added to
 * paragraphs before the parser fills it.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.math.CTOMathParagraph;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a14:m, an equation in a paragraph: its m:oMathPara children in document order.
 */
public final class CTTextMath extends DrawingElement {

	public List<CTOMathParagraph> paragraphs = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTOMathParagraph e = null;
		// Only m:oMathPara in the Office Math namespace is kept; everything else yields null and
		// is ignored.
		if ("oMathPara".equals(name) && "http://schemas.openxmlformats.org/officeDocument/2006/math".equals(namespace)) {
			paragraphs.add(e = new CTOMathParagraph());
		}
		return e;
	}
}
