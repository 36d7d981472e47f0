package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:graphic: its a:graphicData.
 */
public final class CTGraphicalObject extends XmlElement {

	public CTGraphicalObjectData data;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("graphicData".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = data = new CTGraphicalObjectData();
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
