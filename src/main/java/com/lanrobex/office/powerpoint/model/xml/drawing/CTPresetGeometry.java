package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:prstGeom: the preset's name (@prst, required) and its adjust values (a:avLst), null when absent.
 */
public final class CTPresetGeometry extends XmlElement {

	public String preset;
	public CTGeomGuideList adjustValues;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("avLst".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = adjustValues = new CTGeomGuideList();
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		preset = new String(attributes.getValue("", "prst"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
