/*
 * Builds the three list styles of a slide master's text styles while the document is parsed. For
 * each child element, child is asked for the object to fill. The matching field is set to a fresh
 * CTTextListStyle, which the same call returns.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTTextListStyle;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:txStyles: the list styles of titles (p:titleStyle), of bodies (p:bodyStyle) and of other text
 * (p:otherStyle), each null when absent.
 */
public final class CTSlideMasterTextStyles extends DrawingElement {

	public CTTextListStyle titleStyle;
	public CTTextListStyle bodyStyle;
	public CTTextListStyle otherStyle;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Children outside the namespace isPresentation accepts, and unknown names below, give
		// null and leave every field untouched. A repeated titleStyle, bodyStyle or otherStyle
		// replaces the earlier one.
		if (!isPresentation(namespace)) {
			return null;
		} else if ("titleStyle".equals(name)) {
			return titleStyle = new CTTextListStyle();
		} else if ("bodyStyle".equals(name)) {
			return bodyStyle = new CTTextListStyle();
		} else if ("otherStyle".equals(name)) {
			return otherStyle = new CTTextListStyle();
		}
		return null;
	}
}
