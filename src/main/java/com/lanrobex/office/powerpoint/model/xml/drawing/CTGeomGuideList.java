package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:avLst and a:gdLst (CT_GeomGuideList): the a:gd guides in document order.
 */
public final class CTGeomGuideList extends XmlElement {

	public List<CTGeomGuide> guides = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("gd".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			CTGeomGuide gd = new CTGeomGuide();
			guides.add(gd);
			e = gd;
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
