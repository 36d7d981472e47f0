/*
 * Maps DrawingML fill children onto fields. getChild picks or creates the element for a matching
 * name, stores it and returns it, and the handler then feeds that element its attributes and
 * children. Each field stays null unless its element appeared, a repeated element replaces the
 * earlier one, and several different fill fields can be set together.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTColor;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The six DrawingML fills (EG_FillProperties) that FillConverter reads, shared by the fill-choice
 * classes. A subclass that models a larger element (spPr, bgPr, tcPr, ...) handles its own
 * children in getChild and hands every other name to super.getChild, which takes the fills and
 * ignores the rest.
 */
public abstract class FillProperties extends XmlElement {

	/** a:noFill */
	public XmlElement noFill;
	/** a:solidFill */
	public CTColor imageFill;
	/** a:gradFill */
	public GradientFill gradientFill;
	/** a:blipFill */
	public BlipFill blipFill;
	/** a:pattFill */
	public PatternFill duotoneFill;
	/** a:grpFill */
	public XmlElement emptyFill;

	@Override
	public XmlElement getChild(String namespace, String name) {
		XmlElement e;
		// Names are matched only in the DrawingML main namespace; the same names from any other
		// namespace are ignored.
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("noFill".equals(name)) {
			// noFill and grpFill carry no data, so the shared IgnoredElement is stored only to
			// mark that the element appeared.
			e = noFill = IgnoredElement.INSTANCE;
		} else if ("solidFill".equals(name)) {
			e = imageFill = new CTColor();
		} else if ("gradFill".equals(name)) {
			e = gradientFill = new GradientFill();
		} else if ("blipFill".equals(name)) {
			e = blipFill = new BlipFill();
		} else if ("pattFill".equals(name)) {
			e = duotoneFill = new PatternFill();
		} else if ("grpFill".equals(name)) {
			e = emptyFill = IgnoredElement.INSTANCE;
		} else {
			e = IgnoredElement.INSTANCE;
		}
		return e;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	/**
	 * Not final, unlike in most elements, so a subclass can route namespace-less lookups its own
	 * way.
	 */
	@Override
	public XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
