/*
 * Reads a:stretch, keeping only its fill rectangle and skipping every other child and all
 * attributes.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:stretch: the optional a:fillRect.
 */
public final class Stretch extends XmlElement {

	public RelativeRect fillRect;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Only an a:fillRect in the DrawingML namespace is kept. A later one replaces an earlier
		// one, and fillRect stays null when there is none.
		if ("fillRect".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			return fillRect = new RelativeRect();
		}
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
