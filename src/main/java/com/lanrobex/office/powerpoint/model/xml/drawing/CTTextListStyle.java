/*
 * Maps the list style's paragraph property elements to fields: child makes one
 * CTTextParagraphProperties per recognised element and stores it in the field for that level.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * a:lstStyle (CT_TextListStyle): the default paragraph properties (a:defPPr) and those of levels 1
 * to 9 (a:lvl1pPr to a:lvl9pPr), each null when absent.
 */
public final class CTTextListStyle extends DrawingElement {

	public CTTextParagraphProperties defaultParagraph;
	public CTTextParagraphProperties level1;
	public CTTextParagraphProperties level2;
	public CTTextParagraphProperties level3;
	public CTTextParagraphProperties level4;
	public CTTextParagraphProperties level5;
	public CTTextParagraphProperties level6;
	public CTTextParagraphProperties level7;
	public CTTextParagraphProperties level8;
	public CTTextParagraphProperties level9;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		}
		// The object is created before the name is known; for an unrecognised name the switch
		// returns null and the object is dropped, so the parser ignores that element.
		CTTextParagraphProperties e = new CTTextParagraphProperties();
		switch (name) {
			// A repeated element replaces the earlier one for that level.
			case "defPPr": defaultParagraph = e; break;
			case "lvl1pPr": level1 = e; break;
			case "lvl2pPr": level2 = e; break;
			case "lvl3pPr": level3 = e; break;
			case "lvl4pPr": level4 = e; break;
			case "lvl5pPr": level5 = e; break;
			case "lvl6pPr": level6 = e; break;
			case "lvl7pPr": level7 = e; break;
			case "lvl8pPr": level8 = e; break;
			case "lvl9pPr": level9 = e; break;
			default: return null;
		}
		return e;
	}
}
