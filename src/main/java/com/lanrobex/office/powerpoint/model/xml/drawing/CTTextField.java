/*
 * Models a text field: child fills its run and paragraph properties and routes a:t into the preset
 * text object.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * a:fld: run properties (a:rPr) and paragraph properties (a:pPr), null when absent, and its text
 * (a:t). The schema lets a:t be absent, so text is always set and its value stays null then. @id
 * and @type are not read.
 */
public final class CTTextField extends DrawingElement {

	public CTTextCharacterProperties runProperties;
	public CTTextParagraphProperties paragraphProperties;
	/**
	 * Created up front and returned for every a:t, so this object is never null and several a:t
	 * elements join into one value, e.g. "Slide " then "3" gives "Slide 3".
	 */
	public CTTextString text = new CTTextString();

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("rPr".equals(name)) {
			return runProperties = new CTTextCharacterProperties();
		} else if ("pPr".equals(name)) {
			return paragraphProperties = new CTTextParagraphProperties();
		} else if ("t".equals(name)) {
			return text;
		}
		return null;
	}
}
