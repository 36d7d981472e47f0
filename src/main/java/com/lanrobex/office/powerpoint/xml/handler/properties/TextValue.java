/*
 * Collects the character data of one element into text, one chunk at a time through acceptText,
 * and skips any nested element. Attributes are not read.
 */
package com.lanrobex.office.powerpoint.xml.handler.properties;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.TextConsumer;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * An element whose content is its text: a document property, or a comment's p:text.
 */
public final class TextValue extends XmlElement implements TextConsumer {

	/**
	 * null when the element is empty.
	 */
	public String text;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Nested values such as the vt:vector of HeadingPairs; their text is not kept.
		return IgnoredElement.INSTANCE;
	}

	/**
	 * For example, chunks "Ann" and " Lee" give "Ann Lee". With no chunks at all, text stays null
	 * rather than becoming empty.
	 */
	@Override
	public final void acceptText(String s) {
		// Appends each chunk so text split across several calls is joined.
		text = (text != null) ? (text + s) : s;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
