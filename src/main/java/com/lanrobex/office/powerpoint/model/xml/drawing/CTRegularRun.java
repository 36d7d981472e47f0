/*
 * Reads a text run: child creates the character properties when a:rPr appears, and returns the
 * run's own CTTextString for a:t.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * a:r: character properties (a:rPr, null when absent) and text (a:t), whose value stays null when
 * it holds no characters.
 */
public final class CTRegularRun extends DrawingElement {

	public CTTextCharacterProperties properties;
	/**
	 * Created up front, so text is never null even when the run has no a:t; a second a:t reads
	 * into this same instance again.
	 */
	public CTTextString text = new CTTextString();

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("rPr".equals(name)) {
			return properties = new CTTextCharacterProperties();
		} else if ("t".equals(name)) {
			return text;
		}
		return null;
	}
}
