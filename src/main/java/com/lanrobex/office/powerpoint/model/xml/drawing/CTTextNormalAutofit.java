/*
 * Reads the shrink-on-overflow settings of a text body from two attributes; it has no children.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:normAutofit: font scale (@fontScale) and line spacing reduction (@lnSpcReduction), in 1/1000 %,
 * 0 when absent.
 */
public final class CTTextNormalAutofit extends DrawingElement {

	public int fontScale;
	public int lineSpacingReduction;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Example: fontScale="62500" means text drawn at 62.5 % of its size, and
		// lnSpcReduction="20000" means line spacing cut by 20 %.
		fontScale = AttributeValues.toInt(attributes, "fontScale", 0);
		lineSpacingReduction = AttributeValues.toInt(attributes, "lnSpcReduction", 0);
	}
}
