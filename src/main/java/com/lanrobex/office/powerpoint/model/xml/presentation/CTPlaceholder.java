/*
 * Captures the p:ph attributes as plain fields; the element has no children to parse.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.AttributeValues;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:ph: type, orientation (@orient) and size (@sz), null when absent; index (@idx, 0 when absent)
 * and hasCustomPrompt.
 */
public final class CTPlaceholder extends DrawingElement {

	public String type;
	public String orientation;
	public String size;
	public long index;
	public boolean hasCustomPrompt;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// The empty namespace URI selects unqualified attributes, and SAX returns null for an
		// absent one, which is how type, orientation and size become null.
		type = attributes.getValue("", "type");
		orientation = attributes.getValue("", "orient");
		size = attributes.getValue("", "sz");
		// A missing idx gives the fallback 0, so an index of 0 cannot be told apart from an absent
		// attribute.
		index = AttributeValues.toLong(attributes, "idx", 0L);
		hasCustomPrompt = AttributeValues.toBoolean(attributes, "hasCustomPrompt", false);
	}
}
