/*
 * Reads one comment author entirely from attributes. All of its children are skipped, so nothing
 * nested is kept.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:cmAuthor.
 */
public final class CommentAuthor extends XmlElement {

	/**
	 * What a comment's authorId refers to.
	 */
	public long id;
	public String name;
	public String initials;
	/**
	 * The last comment index used by this author.
	 */
	public long lastIndex;
	public long colorIndex;

	/**
	 * The same IgnoredElement is returned for any child, whatever its name or namespace.
	 */
	@Override
	public final XmlElement getChild(String namespace, String name) {
		// extLst (presence information)
		return IgnoredElement.INSTANCE;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// All five attributes are required: a missing one throws.
		id = Long.parseLong(attributes.getValue("", "id"));
		// A missing name or initials reaches new String(null) and throws NullPointerException. A
		// missing or non-numeric id, lastIdx or clrIdx throws NumberFormatException from
		// parseLong.
		name = new String(attributes.getValue("", "name"));
		initials = new String(attributes.getValue("", "initials"));
		lastIndex = Long.parseLong(attributes.getValue("", "lastIdx"));
		colorIndex = Long.parseLong(attributes.getValue("", "clrIdx"));
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
