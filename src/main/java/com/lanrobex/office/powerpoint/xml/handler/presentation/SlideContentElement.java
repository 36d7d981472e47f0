/*
 * Base handler for the slide-like roots. child creates the common slide data and the colour
 * mapping override when their start tags arrive, and the parser fills them. The field that was set
 * is the result. Subclasses extend child and fall back to this one.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTColorMappingOverride;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTCommonSlideData;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * The content shared by the slide-like roots (p:sld, p:sldLayout, p:sldMaster, p:notes,
 * p:notesMaster, p:handoutMaster): the common slide data (p:cSld) and the colour mapping override
 * (p:clrMapOvr), null when absent. Other children (p:hf, p:transition, p:timing, extensions) are
 * not read here.
 */
public abstract class SlideContentElement extends DrawingElement {

	public CTCommonSlideData commonSlideData;
	public CTColorMappingOverride colorMappingOverride;

	/**
	 * Returns null rather than an IgnoredElement for any child it does not take, including
	 * everything outside the PresentationML namespace.
	 */
	@Override
	protected XmlElement child(String namespace, String name) {
		if (!isPresentation(namespace)) {
			return null;
		} else if ("cSld".equals(name)) {
			// A repeated p:cSld or p:clrMapOvr replaces the earlier object, so the last one wins.
			return commonSlideData = new CTCommonSlideData();
		} else if ("clrMapOvr".equals(name)) {
			return colorMappingOverride = new CTColorMappingOverride();
		}
		return null;
	}
}
