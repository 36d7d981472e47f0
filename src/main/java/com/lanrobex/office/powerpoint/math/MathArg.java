/*
 * Serves as the target a math argument is parsed into: for each child element, getChild returns
 * the object that child's content goes into. Only bar, box, borderBox, d, eqArr and f are kept, in
 * order, in elements. ctrlPr is kept apart in ctrlProps, and every other math child goes into
 * IgnoredElement.INSTANCE and is dropped.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * An argument of a math object (CT_OMathArg: e, num, den, sub, sup, deg, lim, fName); the same
 * content also makes up an m:oMath.
 */
public final class MathArg extends XmlElement {

	/**
	 * The math objects that this package models, in document order. It is a raw List, so readers
	 * must cast.
	 */
	public List elements = new ArrayList();
	public CtrlPr ctrlProps;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e;
		// The namespace is checked before the name, so a child outside the math namespace throws
		// even if its local name is one of those below.
		if (!equalsNullable("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			throw new RuntimeException("Element 'CT_OMathArg' sholdn't have child element '" + name + "'!");
		} else if ("bar".equals(name)) {
			e = new Bar();
		} else if ("box".equals(name)) {
			e = new Box();
		} else if ("borderBox".equals(name)) {
			e = new BorderBox();
		} else if ("d".equals(name)) {
			e = new Delimiter();
		} else if ("eqArr".equals(name)) {
			e = new EqArr();
		} else if ("f".equals(name)) {
			e = new Fraction();
		} else if ("ctrlPr".equals(name)) {
			// ctrlPr is not added to elements; a second ctrlPr replaces the first.
			return ctrlProps = new CtrlPr();
		} else {
			// argPr and the objects this package has no class for (r, acc, func, nary, rad, ...).
			return IgnoredElement.INSTANCE;
		}
		// The object is added as its element starts, before its content is read, so the list keeps
		// document order and the object is filled afterwards.
		elements.add(e);
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
