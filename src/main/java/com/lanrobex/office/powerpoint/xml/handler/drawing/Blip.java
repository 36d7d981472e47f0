/*
 * Keeps the image part's relationship id, looked up by the relationships namespace URI; every
 * child, effects included, is handed to IgnoredElement, so its subtree is skipped.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:blip: embedId is the relationship id of the image part (@r:embed). Its effects are not read.
 */
public final class Blip extends XmlElement {

	public String embedId;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// embedId stays null when r:embed is absent.
		embedId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "embed");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
