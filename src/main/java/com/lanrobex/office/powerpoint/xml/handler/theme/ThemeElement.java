/*
 * Reads a theme down to its colour scheme. It stands in for themeElements by returning itself, and
 * it creates a ColorSchemeElement for clrScheme. Everything else is skipped.
 */
package com.lanrobex.office.powerpoint.xml.handler.theme;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:theme. Only a:themeElements/a:clrScheme is read; the font and format schemes are ignored.
 */
public final class ThemeElement extends XmlElement {

	public ColorSchemeElement colorScheme;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// themeElements only wraps the schemes, so this element stands for it as well.
		if ("themeElements".equals(name)) {
			// Because the same handler is returned, a clrScheme nested one level deeper is still
			// caught by this method.
			return this;
		}
		// Matched by local name only, in any namespace. A second clrScheme replaces the first.
		if ("clrScheme".equals(name)) {
			return colorScheme = new ColorSchemeElement();
		}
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
