/*
 * Builds a paragraph as its children arrive: child creates the properties, runs, end properties or
 * equation and returns them for the parser to fill. Regular runs, line breaks and fields share one
 * runs list, so its order matches the document and consumers tell them apart by type.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * a:p: paragraph properties (a:pPr), the runs (a:r, a:br and a:fld) in document order, the end
 * run properties (a:endParaRPr) and an equation (a14:m). Single children are null when absent.
 * The mc:Choice of an mc:AlternateContent in a:p is read as part of the paragraph, its mc:Fallback
 * is not.
 */
public final class CTTextParagraph extends DrawingElement {

	public CTTextParagraphProperties properties;
	public List<XmlElement> runs = new ArrayList<>();
	public CTTextMath math;
	public CTTextCharacterProperties endProperties;

	@Override
	protected final XmlElement child(String namespace, String name) {
		XmlElement e = null;
		// Compatibility names are checked first; mc:Fallback and any other mc name get null, so
		// they and their content are skipped.
		if (isCompatibility(namespace)) {
			// mc:AlternateContent and mc:Choice lead back to this paragraph.
			e = ("AlternateContent".equals(name) || "Choice".equals(name)) ? this : null;
		} else if ("m".equals(name) && "http://schemas.microsoft.com/office/drawing/2010/main".equals(namespace)) {
			// A second a14:m replaces the first, so only the last equation is kept.
			e = math = new CTTextMath();
		} else if (!isDrawing(namespace)) {
			e = null;
		} else if ("pPr".equals(name)) {
			e = properties = new CTTextParagraphProperties();
		} else if ("endParaRPr".equals(name)) {
			e = endProperties = new CTTextCharacterProperties();
		} else if ("r".equals(name)) {
			runs.add(e = new CTRegularRun());
		} else if ("br".equals(name)) {
			runs.add(e = new CTTextLineBreak());
		} else if ("fld".equals(name)) {
			runs.add(e = new CTTextField());
		}
		return e;
	}
}
