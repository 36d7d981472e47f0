/*
 * Reads one effect in a generic way: instead of a class per effect kind, its unqualified
 * attributes are copied into a map by local name, and its colour child, if any, is read through
 * CTColor's getChild.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * One effect of an effect list: name is its local name (outerShdw, innerShdw, glow, softEdge,
 * reflection, ...), attributes its unqualified attributes by name (blurRad, dist, dir, rad, ...),
 * and color its colour (see CTColor), null when it has none.
 */
public final class CTEffect extends CTColor {

	public String name;
	public Map<String, String> attributes = new HashMap<>();

	@Override
	public final void readAttributes(Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			// Namespaced attributes are skipped, and values stay strings; a:outerShdw
			// blurRad="40000" dist="23000" gives the entries blurRad to "40000" and dist to
			// "23000".
			if ("".equals(attributes.getURI(i))) {
				this.attributes.put(attributes.getLocalName(i), attributes.getValue(i));
			}
		}
	}
}
