/*
 * Holds a math spacing rule as a BigInteger read from the val attribute. The element accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class SpacingRule extends XmlElement {
	
	public BigInteger value;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_SpacingRule' sholdn't have child element '" + name + "'!");
	}
	
	@Override
	public final void readAttributes(Attributes attributes) {
		// A val of "2" gives BigInteger 2. The parse goes through a long, so a missing,
		// non-numeric or out-of-range val throws NumberFormatException.
		value = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val")));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
