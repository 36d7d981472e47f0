/*
 * Collects the Relationship children of a .rels part into a list. Each accepted child is created,
 * appended and returned for the parser to fill, and any other child ends the parse with an
 * exception. The element reads no attributes of its own.
 */
package com.lanrobex.office.powerpoint.model.xml.relationship;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The Relationships element of a .rels part.
 */
public class CTRelationships extends XmlElement {

	/**
	 * One entry per Relationship child, in document order.
	 */
	public List<CTRelationship> relationships = new ArrayList<CTRelationship>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		CTRelationship e;
		// A child is accepted only when its local name is Relationship and equalsNullable matches
		// its namespace against the package relationships namespace.
		if ("Relationship".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/package/2006/relationships", namespace)) {
			e = new CTRelationship();
			// Appended at creation, so the list keeps the order in which children arrive.
			relationships.add(e);
		} else {
			throw new RuntimeException("Element 'CT_Relationships' sholdn't have child element '" + name + "'!");
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		// Passes a null namespace, so whether a namespace-less Relationship is accepted rests on
		// equalsNullable.
		return getChild(null, name);
	}
}
