/*
 * Records a pattern fill as the parser walks it. readAttributes stores the preset name from @prst.
 * getChild hands back a fresh CTColor for each of the two colour children, and the parser then
 * fills that object in place. Anything else is skipped.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTColor;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:pattFill: the preset pattern (@prst) drawn in the foreground colour a:fgClr (startColor) on the
 * background colour a:bgClr (endColor).
 */
public final class PatternFill extends XmlElement {

	public String blipRef;
	public CTColor startColor;
	public CTColor endColor;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		// The namespace is tested before the local name, so an fgClr or bgClr from another
		// namespace is skipped like any unknown child.
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("fgClr".equals(name)) {
			// A repeated a:fgClr replaces the earlier colour, so the last one in the document
			// wins. The same holds for a:bgClr below.
			e = startColor = new CTColor();
		} else if ("bgClr".equals(name)) {
			e = endColor = new CTColor();
		} else {
			e = IgnoredElement.INSTANCE;
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// blipRef stays null when @prst is absent.
		blipRef = attributes.getValue("", "prst");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
