/*
 * Adapts SAX start events so subclasses see attributes only through a proxy while handleElement
 * runs. Subclasses build the element tree in root and track open elements in elementStack. Only
 * this class's startElement reaches handleElement, so every element start goes through the
 * attribute swap.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import com.lanrobex.office.powerpoint.util.AttributesInvocationHandler;

import java.lang.reflect.Proxy;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class AbstractXmlHandler extends DefaultHandler
{
	// Subclasses receive a proxy that forwards to the attributes of the element being started
	private AttributesInvocationHandler attributesHandler = new AttributesInvocationHandler();
	private Attributes attributesProxy = (Attributes) Proxy.newProxyInstance(
			Attributes.class.getClassLoader(), new Class[] { Attributes.class },
			attributesHandler);

	/**
	 * Set by the subclass when the top-level element starts; stays null until then.
	 */
	protected XmlElement root;
	/**
	 * Never initialized here, so each subclass constructor must create it before parsing begins.
	 */
	protected Stack elementStack;

	public final XmlElement getRoot()
	{
		return this.root;
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) 
	{
		try
		{
			// The proxy's handler is pointed at this event's attributes before the subclass runs.
			this.attributesHandler.setAttributes(attributes);
			handleElement(uri, localName, qName, this.attributesProxy);
		}
		finally 
		{
			// Runs even when handleElement throws, so no parser Attributes object is held between
			// events.
			this.attributesHandler.setAttributes(null);
		}
	}

	protected abstract void handleElement(String uri,
			String localName, String qName,
			Attributes attributes);
}
