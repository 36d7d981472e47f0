/*
 * Holds one bullet definition; the same class serves both bullet kinds because readAttributes
 * reads all three attributes and each element carries only its own.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:buAutoNum (scheme @type, startAt, 0 when absent) or a:buChar (character @char); the fields of
 * the other kind stay unset.
 */
public final class CTTextBullet extends DrawingElement {

	public String scheme;
	public int startAt;
	public String character;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		scheme = attributes.getValue("", "type");
		// startAt is 0 for a:buChar and for a:buAutoNum without startAt, so the two cases look the
		// same.
		startAt = AttributeValues.toInt(attributes, "startAt", 0);
		character = attributes.getValue("", "char");
	}
}
