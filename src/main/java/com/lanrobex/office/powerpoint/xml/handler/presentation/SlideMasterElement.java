/*
 * Extends the slide-content handler with the master's colour mapping and text styles. Its own
 * children are tried first and the rest go to SlideContentElement.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTColorMapping;
import com.lanrobex.office.powerpoint.model.xml.presentation.CTSlideMasterTextStyles;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:sldMaster, the root of a slide master part: besides the content of SlideContentElement, the
 * colour mapping (p:clrMap) and the text styles (p:txStyles), null when absent.
 */
public final class SlideMasterElement extends SlideContentElement {

	public CTColorMapping colorMapping;
	public CTSlideMasterTextStyles textStyles;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// A foreign namespace returns null without asking super. For any other PresentationML
		// name, super.child is still called, so p:cSld and p:clrMapOvr are read here too.
		if (!isPresentation(namespace)) {
			return null;
		} else if ("clrMap".equals(name)) {
			return colorMapping = new CTColorMapping();
		} else if ("txStyles".equals(name)) {
			return textStyles = new CTSlideMasterTextStyles();
		}
		return super.child(namespace, name);
	}
}
