/*
 * Parses a slide background by routing its two alternative children to separate fields, so readers
 * check which one is non-null.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTStyleMatrixReference;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.BackgroundFillChoice;

/**
 * p:bg: either its own fill (p:bgPr) or a reference into the theme's background fills (p:bgRef);
 * the other stays null.
 */
public final class CTBackground extends DrawingElement {

	public BackgroundFillChoice properties;
	public CTStyleMatrixReference reference;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// The namespace is tested first, so a same-named child from another namespace is never
		// taken for p:bgPr or p:bgRef.
		if (!isPresentation(namespace)) {
			return null;
		} else if ("bgPr".equals(name)) {
			return properties = new BackgroundFillChoice();
		} else if ("bgRef".equals(name)) {
			return reference = new CTStyleMatrixReference();
		}
		return null;
	}
}
