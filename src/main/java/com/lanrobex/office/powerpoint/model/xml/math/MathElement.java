/*
 * Gives every math class a namespace filter in getChild: only math-namespace children reach the
 * subclass's child(name), and any miss becomes IgnoredElement.INSTANCE instead of null.
 */
package com.lanrobex.office.powerpoint.model.xml.math;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The base of the CT math classes: a child in the math namespace is made by child(name), and a
 * child it returns null for, or one in another namespace (such as ctrlPr's a:rPr), is ignored.
 */
abstract class MathElement extends XmlElement {

	protected abstract XmlElement child(String name);

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = null;
		if (equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			e = child(name);
		}
		return e != null ? e : IgnoredElement.INSTANCE;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		// A null namespace goes through the same filter, so it reaches child() only if
		// equalsNullable matches it to the math namespace.
		return getChild(null, name);
	}
}
