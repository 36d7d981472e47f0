/*
 * Lets one proxy stand in for changing Attributes objects: setAttributes swaps the target, and
 * invoke calls the same method on the current target by reflection.
 */
package com.lanrobex.office.powerpoint.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

/**
 * Forwards every call on the proxy to the attributes set now.
 */
public final class AttributesInvocationHandler implements InvocationHandler
{
	private Attributes attributes;

	/**
	 * Must be called before the proxy is used; each later call redirects the proxy to the new
	 * target.
	 */
	public final void setAttributes(Attributes attributes)
	{
		this.attributes = attributes;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		try
		{
			return method.invoke(this.attributes, args);
		} catch (InvocationTargetException e)
		{
			// Rethrows the target's own exception, so callers see it instead of the reflective
			// wrapper.
			throw e.getCause();
		}
	}
}
