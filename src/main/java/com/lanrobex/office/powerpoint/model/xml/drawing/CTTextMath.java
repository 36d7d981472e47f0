package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.model.xml.math.CTOMathParagraph;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a14:m, an equation in a paragraph: its m:oMathPara children in document order.
 */
public final class CTTextMath extends XmlElement {

	public List<CTOMathParagraph> paragraphs = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("oMathPara".equals(name) && equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			CTOMathParagraph paragraph = new CTOMathParagraph();
			paragraphs.add(paragraph);
			e = paragraph;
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
