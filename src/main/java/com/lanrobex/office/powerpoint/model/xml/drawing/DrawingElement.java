/*
 * Supplies the child lookup shared by the drawing element classes: the parser calls getChild,
 * which delegates to the subclass's child and turns null into IgnoredElement.INSTANCE so unknown
 * elements are skipped with their content. Subclasses store what child returns in their own
 * fields, so the object the parser fills is the one kept in the model.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * The base of the DrawingML and PresentationML element classes: child(namespace, name) makes a
 * child, and a child it returns null for is ignored. Attributes are ignored unless a subclass
 * reads them.
 */
public abstract class DrawingElement extends XmlElement {

	protected abstract XmlElement child(String namespace, String name);

	/** Whether namespace is DrawingML's (a:). */
	protected static boolean isDrawing(String namespace) {
		return "http://schemas.openxmlformats.org/drawingml/2006/main".equals(namespace);
	}

	/** Whether namespace is PresentationML's (p:). */
	protected static boolean isPresentation(String namespace) {
		return "http://schemas.openxmlformats.org/presentationml/2006/main".equals(namespace);
	}

	/** Whether namespace is that of markup compatibility (mc:). */
	protected static boolean isCompatibility(String namespace) {
		return "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(namespace);
	}

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = child(namespace, name);
		return (e != null) ? e : IgnoredElement.INSTANCE;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	/**
	 * Passes a null namespace, so isDrawing and the other namespace tests are false and subclasses
	 * that check the namespace ignore unqualified children.
	 */
	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
