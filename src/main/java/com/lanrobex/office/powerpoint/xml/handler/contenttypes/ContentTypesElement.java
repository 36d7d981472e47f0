/*
 * Collects the children of the Types root. getChild creates a ContentType for each Default or
 * Override child in the content-types namespace, appends it to the matching list and returns it,
 * so the handler pushes it and fills it through readAttributes. Any other child throws.
 */
package com.lanrobex.office.powerpoint.xml.handler.contenttypes;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The Types element of [Content_Types].xml.
 */
public final class ContentTypesElement extends XmlElement {

	/**
	 * The Default children (extension and content type), in document order.
	 */
	public List<ContentType> defaults = new ArrayList<ContentType>();
	/**
	 * The Override children (part name and content type), in document order.
	 */
	public List<ContentType> overrides = new ArrayList<ContentType>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// The entry is created before the name is checked, so a rejected child throws after
		// creating an entry that no list keeps.
		ContentType e = new ContentType();
		if ("Default".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/package/2006/content-types", namespace)) {
			defaults.add(e);
		} else if ("Override".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/package/2006/content-types", namespace)) {
			overrides.add(e);
		} else {
			throw new RuntimeException("Element 'CT_Types' sholdn't have child element '" + name + "'!");
		}
		return e;
	}

	/**
	 * Types carries no attributes that are read.
	 */
	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
