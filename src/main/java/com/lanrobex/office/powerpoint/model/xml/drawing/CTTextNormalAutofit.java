package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:normAutofit: font scale (@fontScale) and line spacing reduction (@lnSpcReduction), in 1/1000 %,
 * 0 when absent.
 */
public final class CTTextNormalAutofit extends XmlElement {

	public int fontScale;
	public int lineSpacingReduction;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_TextNormalAutofit' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		fontScale = AttributeValues.toInt(attributes, "fontScale", 0);
		lineSpacingReduction = AttributeValues.toInt(attributes, "lnSpcReduction", 0);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
