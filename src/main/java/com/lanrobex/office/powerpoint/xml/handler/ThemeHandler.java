/*
 * Parses a theme part: only theme is accepted as the root, and a ThemeElement is created to
 * receive it.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import com.lanrobex.office.powerpoint.xml.handler.theme.ThemeElement;

/**
 * The root element must be theme. See RootElementHandler.
 */
public final class ThemeHandler extends RootElementHandler
{
	public ThemeHandler()
	{
		super("theme");
	}

	@Override
	protected XmlElement newRoot()
	{
		return new ThemeElement();
	}
}
