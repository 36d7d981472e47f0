/*
 * Parses a slide layout part: only sldLayout is accepted as the root, and a SlideLayoutElement is
 * created to receive its content.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideLayoutElement;

/**
 * The root element must be sldLayout. See RootElementHandler.
 */
public final class SlideLayoutHandler extends RootElementHandler
{
	public SlideLayoutHandler()
	{
		super("sldLayout");
	}

	@Override
	protected XmlElement newRoot()
	{
		return new SlideLayoutElement();
	}
}
