package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTColorMappingOverride;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTCommonSlideData;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The content shared by the slide-like roots (p:sld, p:notes, p:notesMaster, p:handoutMaster): the
 * common slide data (p:cSld) and the colour mapping override (p:clrMapOvr), null when absent. Other
 * children (p:clrMap, p:hf, p:transition, p:timing, extensions) are not read.
 */
public abstract class SlideContentElement extends XmlElement {

	public CTCommonSlideData commonSlideData;
	public CTColorMappingOverride colorMappingOverride;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("cSld".equals(name)) {
				e = commonSlideData = new CTCommonSlideData();
			} else if ("clrMapOvr".equals(name)) {
				e = colorMappingOverride = new CTColorMappingOverride();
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
