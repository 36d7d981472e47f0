/*
 * Collects a slide's comments. Each p:cm start tag creates a Comment, appends it, and hands it to
 * the parser to fill.
 */
package com.lanrobex.office.powerpoint.xml.handler.presentation;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The p:cmLst element of a slide's comments part.
 */
public final class CommentListElement extends XmlElement {

	/**
	 * Kept in document order. Duplicate idx values are not merged.
	 */
	public List<Comment> comments = new ArrayList<Comment>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		Comment e;
		if ("cm".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			e = new Comment();
			comments.add(e);
		} else {
			// Only p:cm in the PresentationML namespace is accepted. Any other child, even an
			// extLst, aborts the parse with a RuntimeException.
			throw new RuntimeException("Element 'CT_CommentList' sholdn't have child element '" + name + "'!");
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
