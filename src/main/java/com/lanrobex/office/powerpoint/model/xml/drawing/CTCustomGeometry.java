package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:custGeom (CT_CustomGeometry2D): adjust values (a:avLst), guides (a:gdLst), the text rectangle
 * (a:rect), each null when absent, and the path list (a:pathLst, required). a:ahLst and a:cxnLst
 * are not read.
 */
public final class CTCustomGeometry extends XmlElement {

	public CTGeomGuideList adjustValues;
	public CTGeomGuideList guides;
	public CTGeomRect textRect;
	public CTPathList paths;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("avLst".equals(name)) {
				e = adjustValues = new CTGeomGuideList();
			} else if ("gdLst".equals(name)) {
				e = guides = new CTGeomGuideList();
			} else if ("rect".equals(name)) {
				e = textRect = new CTGeomRect();
			} else if ("pathLst".equals(name)) {
				e = paths = new CTPathList();
			}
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
