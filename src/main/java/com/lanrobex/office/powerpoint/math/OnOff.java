/*
 * Reads a math on/off property from its m:val attribute into value, and rejects any child element.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class OnOff extends XmlElement {

	/**
	 * A missing val means on.
	 */
	public boolean value = true;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_OnOff' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		String s = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// on, true and 1 switch on; off, false and 0 switch off.
		if (s != null) {
			// Any other value leaves it on, so an unknown token such as yes reads as on; matching
			// is case-sensitive, so Off reads as on too.
			value = !("off".equals(s) || "false".equals(s) || "0".equals(s));
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
