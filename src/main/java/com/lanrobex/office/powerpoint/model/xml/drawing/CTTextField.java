package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:fld: run properties (a:rPr) and paragraph properties (a:pPr), null when absent, and its text
 * (a:t). The schema lets a:t be absent, so text is always set and its value stays null then. @id
 * and @type are not read.
 */
public final class CTTextField extends XmlElement {

	public CTTextCharacterProperties runProperties;
	public CTTextParagraphProperties paragraphProperties;
	public CTTextString text = new CTTextString();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("rPr".equals(name)) {
				e = runProperties = new CTTextCharacterProperties();
			} else if ("pPr".equals(name)) {
				e = paragraphProperties = new CTTextParagraphProperties();
			} else if ("t".equals(name)) {
				e = text;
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
