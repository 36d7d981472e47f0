package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:buAutoNum (scheme @type, startAt, 0 when absent) or a:buChar (character @char); the fields of
 * the other kind stay unset.
 */
public final class CTTextBullet extends XmlElement {

	public String scheme;
	public int startAt;
	public String character;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		scheme = attributes.getValue("", "type");
		startAt = AttributeValues.toInt(attributes, "startAt", 0);
		character = attributes.getValue("", "char");
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
