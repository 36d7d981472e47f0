package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.TextConsumer;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * A text-only element: a:t of a run or field, a:tableStyleId. value joins the character data and
 * stays null when there is none.
 */
public final class CTTextString extends XmlElement implements TextConsumer {

	public String value;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'xsd:string' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void acceptText(String s) {
		value = (value != null) ? (value + s) : s;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
