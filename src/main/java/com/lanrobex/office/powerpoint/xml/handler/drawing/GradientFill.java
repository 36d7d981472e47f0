/*
 * Collects a gradient fill's parts: getChild creates the stop list, linear shade, path shade or
 * tile rectangle for the matching DrawingML child, stores it and returns it for the handler to
 * read, and ignores other children. Both linear and path can be set when both appear, and a
 * repeated child replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:gradFill: the stop list, a linear or a path shade, and the tile rectangle. @flip and
 * @rotWithShape are not read.
 */
public final class GradientFill extends XmlElement {

	public GradientStopList stopList;
	public LinearShade linear;
	public PathShade path;
	public RelativeRect tileRect;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("gsLst".equals(name)) {
			e = stopList = new GradientStopList();
		} else if ("lin".equals(name)) {
			e = linear = new LinearShade();
		} else if ("path".equals(name)) {
			e = path = new PathShade();
		} else if ("tileRect".equals(name)) {
			e = tileRect = new RelativeRect();
		} else {
			e = IgnoredElement.INSTANCE;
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
