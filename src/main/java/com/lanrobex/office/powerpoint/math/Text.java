/*
 * Holds the text of a math text element and its xml:space attribute. The text arrives through
 * acceptText, possibly in several pieces, which are joined together.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.TextConsumer;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class Text extends XmlElement implements TextConsumer {

	public String text;
	public String space;
	
	@Override
	public final XmlElement getChild(String namespace, String name) {
		throw new RuntimeException("Element 'CT_Text' sholdn't have child element '" + name + "'!");
	}
	
	@Override
	public final void acceptText(String s) {
		// The first call sets text and later calls append to it, so "ab" followed by "c" gives
		// "abc".
		text = (text != null) ? (text + s) : s; 
	}
	
	@Override
	public final void readAttributes(Attributes attributes) {
		String s = attributes.getValue("http://www.w3.org/XML/1998/namespace", "space");
		// space stays null when xml:space is absent.
		if (s != null) {
			space = new String(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}

}
