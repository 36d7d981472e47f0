/*
 * Builds one slide comment from its attributes and two children. readAttributes parses the author
 * id, the index and the optional date. getChild creates holders for the position and the text, and
 * the parser then fills them. Only p:pos and p:text in the PresentationML namespace are kept, and
 * everything else below p:cm is skipped.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.properties.TextValue;

import org.xml.sax.Attributes;

/**
 * p:cm: a comment on a slide.
 */
public final class Comment extends XmlElement {

	/**
	 * The id of a CommentAuthor.
	 */
	public long authorId;
	/**
	 * An xsd:dateTime, as written; null when absent.
	 */
	public String date;
	public long index;
	public CommentPosition position;
	public TextValue text;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if ("pos".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			// A repeated p:pos or p:text replaces the earlier holder. Without one, position or
			// text stays null.
			e = position = new CommentPosition();
		} else if ("text".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			e = text = new TextValue();
		} else {
			// extLst (threading information)
			e = IgnoredElement.INSTANCE;
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// authorId and idx are required: a missing one throws NumberFormatException.
		authorId = Long.parseLong(attributes.getValue("", "authorId"));
		index = Long.parseLong(attributes.getValue("", "idx"));
		// dt is optional, so date is only set when the attribute is there.
		String s = attributes.getValue("", "dt");
		if (s != null) {
			date = new String(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
