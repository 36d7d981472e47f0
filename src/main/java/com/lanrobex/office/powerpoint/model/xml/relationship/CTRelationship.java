/*
 * Holds one package relationship read from its start tag. readAttributes copies Id, Type, Target
 * and the optional TargetMode into public fields; the element may have no children, so both child
 * lookups throw.
 */
package com.lanrobex.office.powerpoint.model.xml.relationship;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

public final class CTRelationship extends XmlElement {

	public String id;
	public String type;
	/**
	 * A part name relative to the folder of the source part, or a URI when targetMode is External.
	 */
	public String target;
	/**
	 * null when absent, which means Internal.
	 */
	public String targetMode;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Any nested element ends the parse with a RuntimeException that names the element.
		throw new RuntimeException("Element 'CT_Relationship' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Id, Type and Target are required: a missing one throws NullPointerException.
		id = new String(attributes.getValue("", "Id"));
		type = new String(attributes.getValue("", "Type"));
		target = new String(attributes.getValue("", "Target"));
		// TargetMode is optional; when it is missing the field stays null rather than being set to
		// Internal.
		String s = attributes.getValue("", "TargetMode");
		if (s != null) {
			targetMode = new String(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		// Routes through getChild, so a child without a namespace is refused the same way.
		return getChild(null, name);
	}
}
