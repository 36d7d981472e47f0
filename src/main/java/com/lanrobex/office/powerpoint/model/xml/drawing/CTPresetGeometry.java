/*
 * Reads a preset geometry's name and, through child, its optional adjust value list, which uses
 * the same CTGeomGuideList as custom geometry does.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:prstGeom: the preset's name (@prst, required) and its adjust values (a:avLst), null when absent.
 */
public final class CTPresetGeometry extends DrawingElement {

	public String preset;
	public CTGeomGuideList adjustValues;

	@Override
	protected final XmlElement child(String namespace, String name) {
		return ("avLst".equals(name) && isDrawing(namespace)) ? (adjustValues = new CTGeomGuideList()) : null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// prst is required: when it is absent, new String receives null and throws
		// NullPointerException.
		preset = new String(attributes.getValue("", "prst"));
	}
}
