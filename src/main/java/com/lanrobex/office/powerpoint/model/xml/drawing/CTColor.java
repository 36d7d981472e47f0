/*
 * Picks the single colour child out of an element that holds one colour. Any of the six DrawingML
 * colour elements becomes a CTColorValue tagged with its local name, and every other child is
 * handed IgnoredElement.INSTANCE. When several colour children come, color keeps the last one.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * An element holding one colour (EG_ColorChoice): a:solidFill, a:fgClr, a:bgClr, a:buClr,
 * a:highlight, a:gs and the like. color stays null when no colour child is given.
 */
public class CTColor extends XmlElement {

	public CTColorValue color;

	@Override
	public XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (("srgbClr".equals(name) || "schemeClr".equals(name) || "sysClr".equals(name)
				|| "prstClr".equals(name) || "scrgbClr".equals(name) || "hslClr".equals(name))
				&& equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = color = new CTColorValue();
			// CTColorValue learns its kind only from this assignment; for example, a:schemeClr
			// gives type "schemeClr".
			color.type = name;
		} else {
			e = IgnoredElement.INSTANCE;
		}
		return e;
	}

	/**
	 * The holder's own attributes are not kept; CTEffect overrides this method to read its
	 * attributes.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
