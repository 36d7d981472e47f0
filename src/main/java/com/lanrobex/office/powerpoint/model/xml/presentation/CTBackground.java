package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTStyleMatrixReference;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.BackgroundFillChoice;

import org.xml.sax.Attributes;

/**
 * p:bg: either its own fill (p:bgPr) or a reference into the theme's background fills (p:bgRef);
 * the other stays null.
 */
public final class CTBackground extends XmlElement {

	public BackgroundFillChoice properties;
	public CTStyleMatrixReference reference;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("bgPr".equals(name)) {
				e = properties = new BackgroundFillChoice();
			} else if ("bgRef".equals(name)) {
				e = reference = new CTStyleMatrixReference();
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
