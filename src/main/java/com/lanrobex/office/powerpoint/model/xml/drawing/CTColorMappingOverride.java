package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:clrMapOvr: either a:masterClrMapping (only tested for presence) or a:overrideClrMapping.
 */
public final class CTColorMappingOverride extends XmlElement {

	public XmlElement masterMapping;
	public CTColorMapping overrideMapping;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("masterClrMapping".equals(name)) {
				masterMapping = e;
			} else if ("overrideClrMapping".equals(name)) {
				e = overrideMapping = new CTColorMapping();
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
