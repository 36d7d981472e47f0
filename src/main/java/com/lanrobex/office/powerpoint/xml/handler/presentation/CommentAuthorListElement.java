/*
 * Collects the comment authors of the authors part. Each p:cmAuthor start tag creates a
 * CommentAuthor, appends it to the list, and hands it to the parser to fill.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The p:cmAuthorLst element of commentAuthors.xml.
 */
public final class CommentAuthorListElement extends XmlElement {

	/**
	 * Kept in document order and not indexed by id. An author repeated in the file is kept as a
	 * separate entry.
	 */
	public List<CommentAuthor> authors = new ArrayList<CommentAuthor>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		CommentAuthor e;
		if ("cmAuthor".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			// The author is added before its attributes are read, so it stays in the list even if
			// reading them then throws.
			e = new CommentAuthor();
			authors.add(e);
		} else {
			// Any other child, including an extLst or a cmAuthor from another namespace, aborts
			// the parse with a RuntimeException.
			throw new RuntimeException("Element 'CT_CommentAuthorList' sholdn't have child element '" + name + "'!");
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
