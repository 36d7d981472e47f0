/*
 * Copies a font's attributes; it has no children.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:latin, a:ea, a:cs, a:sym and a:buFont (CT_TextFont): typeface (a name, or a theme reference
 * such as +mn-lt), panose, pitch family and charset; null or 0 when absent.
 */
public final class CTTextFont extends DrawingElement {

	public String typeface;
	public String panose;
	public int pitchFamily;
	public int charset;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// typeface is kept as written, so a theme reference stays unresolved here.
		typeface = attributes.getValue("", "typeface");
		panose = attributes.getValue("", "panose");
		// pitchFamily and charset are numeric codes; an absent attribute also gives 0, so an
		// explicit 0 cannot be told apart.
		pitchFamily = AttributeValues.toInt(attributes, "pitchFamily", 0);
		charset = AttributeValues.toInt(attributes, "charset", 0);
	}
}
