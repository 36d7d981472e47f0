package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:cNvSpPr, p:cNvGrpSpPr, p:cNvCxnSpPr, p:cNvPicPr and p:cNvGraphicFramePr. locks is the one
 * locks child (a:spLocks, a:grpSpLocks, ...), null when absent; the given instance of L receives
 * it. startConnection and endConnection (connectors) and preferRelativeResize (pictures, default
 * true) stay at their defaults for the other kinds.
 */
public final class CTNonVisualDrawingProperties<L extends CTLocking> extends XmlElement {

	public L locks;
	public CTConnection startConnection;
	public CTConnection endConnection;
	public boolean preferRelativeResize = true;
	private final L newLocks;

	public CTNonVisualDrawingProperties(L newLocks) {
		this.newLocks = newLocks;
	}

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if (name.endsWith("Locks")) {
				e = locks = newLocks;
			} else if ("stCxn".equals(name)) {
				e = startConnection = new CTConnection();
			} else if ("endCxn".equals(name)) {
				e = endConnection = new CTConnection();
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		preferRelativeResize = AttributeValues.toBoolean(attributes, "preferRelativeResize", true);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
