/*
 * Records which of the two choices of a colour-mapping override appears: the master choice only as
 * a non-null marker, and the override as a parsed CTColorMapping.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:clrMapOvr: either a:masterClrMapping (only tested for presence) or a:overrideClrMapping.
 */
public final class CTColorMappingOverride extends DrawingElement {

	public XmlElement masterMapping;
	public CTColorMapping overrideMapping;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("masterClrMapping".equals(name)) {
			// The content of a:masterClrMapping is not read; a non-null masterMapping only tells
			// that the element was present.
			return masterMapping = IgnoredElement.INSTANCE;
		} else if ("overrideClrMapping".equals(name)) {
			return overrideMapping = new CTColorMapping();
		}
		return null;
	}
}
