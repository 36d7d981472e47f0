/*
 * Reads the non-visual properties of shapes, groups, connectors, pictures and graphic frames with
 * one generic class. The caller passes in a locks object of the right subtype, and child hands
 * that object back for any DrawingML child whose name ends in Locks. The connection children are
 * read only when they appear, and preferRelativeResize comes from the element's own attribute.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:cNvSpPr, p:cNvGrpSpPr, p:cNvCxnSpPr, p:cNvPicPr and p:cNvGraphicFramePr. locks is the one
 * locks child (a:spLocks, a:grpSpLocks, ...), null when absent; the given instance of L receives
 * it. startConnection and endConnection (connectors) and preferRelativeResize (pictures, default
 * true) stay at their defaults for the other kinds.
 */
public final class CTNonVisualDrawingProperties<L extends CTLocking> extends DrawingElement {

	public L locks;
	public CTConnection startConnection;
	public CTConnection endConnection;
	public boolean preferRelativeResize = true;
	/**
	 * Made by the caller and reused as is: a second locks child gets the same instance again, and
	 * its attributes are read into it once more.
	 */
	private final L newLocks;

	public CTNonVisualDrawingProperties(L newLocks) {
		this.newLocks = newLocks;
	}

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if (name.endsWith("Locks")) {
			return locks = newLocks;
		} else if ("stCxn".equals(name)) {
			return startConnection = new CTConnection();
		} else if ("endCxn".equals(name)) {
			return endConnection = new CTConnection();
		}
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// preferRelativeResize is the only attribute read, and it defaults to true, like its field
		// initialiser.
		preferRelativeResize = AttributeValues.toBoolean(attributes, "preferRelativeResize", true);
	}
}
