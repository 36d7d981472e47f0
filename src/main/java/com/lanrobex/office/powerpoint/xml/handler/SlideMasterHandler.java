/*
 * Parses a slide master part: only sldMaster is accepted as the root, and a SlideMasterElement is
 * created to receive its content.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import com.lanrobex.office.powerpoint.xml.handler.presentation.SlideMasterElement;

/**
 * The root element must be sldMaster. See RootElementHandler.
 */
public final class SlideMasterHandler extends RootElementHandler
{
	public SlideMasterHandler()
	{
		super("sldMaster");
	}

	@Override
	protected XmlElement newRoot()
	{
		return new SlideMasterElement();
	}
}
