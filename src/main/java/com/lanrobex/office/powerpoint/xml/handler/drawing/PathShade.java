/*
 * Reads a path gradient: pathType keeps the raw path attribute, null when absent, and fillToRect
 * is set only from a DrawingML fillToRect child; every other child is ignored.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:path in a:gradFill: pathType (@path: shape, circle or rect) and the a:fillToRect.
 */
public final class PathShade extends XmlElement {

	public String pathType;
	public RelativeRect fillToRect;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if ("fillToRect".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			// A second fillToRect replaces the first.
			return fillToRect = new RelativeRect();
		}
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		pathType = attributes.getValue("", "path");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
