/*
 * Gathers the core document properties into an ordered map. Every child becomes a TextValue that
 * the parser fills with the element's text, and that holder is stored under the child's local
 * name.
 */
package com.lanrobex.office.powerpoint.xml.handler.properties;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The cp:coreProperties element of docProps/core.xml.
 */
public final class CorePropertiesElement extends XmlElement {

	/**
	 * Each child by its local name (title, creator, lastModifiedBy, revision, created, modified,
	 * ...); the prefixes dc, dcterms and cp are dropped.
	 */
	public Map<String, TextValue> values = new LinkedHashMap<String, TextValue>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Accepts any child, whatever its namespace. A repeated local name replaces the earlier
		// value but keeps its first position, because LinkedHashMap keeps insertion order on
		// re-insertion.
		TextValue e = new TextValue();
		values.put(name, e);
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
