/*
 * Base for nodes of the parsed tree: each reads its start tag's attributes and resolves its child
 * elements by name.
 */
package com.lanrobex.office.powerpoint.xml.handler;

import java.io.Serializable;

import org.xml.sax.Attributes;

public abstract class XmlElement implements Serializable
{
	public abstract void readAttributes(Attributes attributes);

	public abstract XmlElement getChildWithoutNamespace(String sname);

	/**
	 * The uri is dropped here, so subclasses that only implement getChildWithoutNamespace match
	 * children by name alone.
	 */
	public XmlElement getChild(String uri, String localName){
		return getChildWithoutNamespace(localName);
	}

	/**
	 * Two nulls compare equal; null against a non-null string does not.
	 */
	protected static boolean equalsNullable(String a, String b){
		if (a == null) 
		{
			return b == null;
		}
		return a.equals(b);
	}
}
