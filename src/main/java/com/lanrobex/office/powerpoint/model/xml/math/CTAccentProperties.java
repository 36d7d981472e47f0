/*
 * Keeps m:accPr in the tree while ignoring its content, since child() never creates a child.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * m:accPr: nothing of it is read.
 */
public final class CTAccentProperties extends MathElement {

	@Override
	protected final XmlElement child(String name) {
		return null;
	}
}
