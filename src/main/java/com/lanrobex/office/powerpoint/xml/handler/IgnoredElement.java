/*
 * A shared sink element that reads nothing. Both child lookups return INSTANCE itself, so a whole
 * skipped subtree is pushed onto the handler's stack as this one object and popped again, with
 * nothing allocated.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import org.xml.sax.Attributes;

/**
 * Stands for an element that nothing reads (extLst, creation ids, unknown alternate content):
 * it accepts any attributes and any children and keeps none of them.
 */
public final class IgnoredElement extends XmlElement
{
	public static final IgnoredElement INSTANCE = new IgnoredElement();

	private IgnoredElement()
	{
	}

	@Override
	public final void readAttributes(Attributes attributes)
	{
	}

	@Override
	public final XmlElement getChild(String uri, String localName)
	{
		return this;
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name)
	{
		return this;
	}
}
