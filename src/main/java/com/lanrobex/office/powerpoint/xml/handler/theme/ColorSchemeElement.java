/*
 * Reads a colour scheme into a map from slot name to RGB integer. Each slot child gets a Slot that
 * remembers its name. Slot creates a Value for a:srgbClr or a:sysClr, naming the attribute to
 * read, and Value parses that attribute into the outer map. The inner classes are non-static so
 * that Value writes straight into the enclosing colors.
 */
package com.lanrobex.office.powerpoint.xml.handler.theme;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * a:clrScheme: each slot (dk1, lt1, dk2, lt2, accent1-6, hlink, folHlink) holds one colour, an
 * a:srgbClr val or the last value an a:sysClr was seen with.
 */
public final class ColorSchemeElement extends XmlElement {

	/** RGB of each slot, by the slot's element name. */
	public Map<String, Integer> colors = new HashMap<String, Integer>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// Only extLst is skipped. Any other child name, in any namespace, becomes a slot key, so
		// unknown names can appear in colors.
		if ("extLst".equals(name)) {
			return IgnoredElement.INSTANCE;
		}
		// A new Slot is made per child. A repeated slot name overwrites the earlier colour in the
		// map.
		return new Slot(name);
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}

	private final class Slot extends XmlElement {
		/**
		 * The slot's element name, used as the map key for whatever colour is found inside it.
		 */
		private final String slot;

		Slot(String slot) {
			this.slot = slot;
		}

		@Override
		public final XmlElement getChild(String namespace, String name) {
			// Matched by local name only. If one slot holds both kinds, the later one in the
			// document wins, since both write the same key.
			if ("srgbClr".equals(name)) {
				return new Value(slot, "val");
			}
			if ("sysClr".equals(name)) {
				return new Value(slot, "lastClr");
			}
			// Any other colour form leaves the slot without an entry.
			return IgnoredElement.INSTANCE;
		}

		@Override
		public final void readAttributes(Attributes attributes) {
		}

		@Override
		public final XmlElement getChildWithoutNamespace(String name) {
			return getChild(null, name);
		}
	}

	private final class Value extends XmlElement {
		private final String slot;
		private final String attribute;

		Value(String slot, String attribute) {
			this.slot = slot;
			this.attribute = attribute;
		}

		@Override
		public final XmlElement getChild(String namespace, String name) {
			// Colour modifiers are not applied to scheme slots.
			return IgnoredElement.INSTANCE;
		}

		@Override
		public final void readAttributes(Attributes attributes) {
			// Parsed as hexadecimal, so val="FF0000" gives 16711680, which is 0xFF0000. A missing
			// attribute leaves the slot without an entry, and non-hex text throws
			// NumberFormatException.
			String s = attributes.getValue("", attribute);
			if (s != null) {
				colors.put(slot, Integer.parseInt(s, 16));
			}
		}

		@Override
		public final XmlElement getChildWithoutNamespace(String name) {
			return getChild(null, name);
		}
	}
}
