/*
 * Accepts w:rPr and skips everything inside it. Its children all map to the shared IgnoredElement,
 * and no attribute is read.
 */
package com.lanrobex.office.powerpoint.xml.handler.word;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The w:rPr element (CT_RPr) of a math control; it occurs in Word documents only and nothing reads
 * its content.
 */
public final class RunProps extends XmlElement {

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// The same instance serves every child, whatever its name or namespace.
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
