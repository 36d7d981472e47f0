package com.lanrobex.office.powerpoint.model.xml.compat;

import com.lanrobex.office.powerpoint.model.xml.presentation.CTGroupShape;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * mc:Choice in a shape tree: the shapes it holds (as in CTGroupShape) in document order. @Requires
 * is not read.
 */
public final class CTChoice extends XmlElement {

	public List<XmlElement> shapes = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = CTGroupShape.newShape(namespace, name);
		if (e == null) {
			return IgnoredElement.INSTANCE;
		}
		shapes.add(e);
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
