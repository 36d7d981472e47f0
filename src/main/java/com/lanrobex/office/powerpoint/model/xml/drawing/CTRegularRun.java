package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:r: character properties (a:rPr, null when absent) and text (a:t), whose value stays null when
 * it holds no characters.
 */
public final class CTRegularRun extends XmlElement {

	public CTTextCharacterProperties properties;
	public CTTextString text = new CTTextString();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("rPr".equals(name)) {
				e = properties = new CTTextCharacterProperties();
			} else if ("t".equals(name)) {
				e = text;
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
