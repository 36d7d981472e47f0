/*
 * Reads shape properties. getChild keeps the DrawingML transform, geometry, line and effects
 * children in their fields, and passes every other child, the fill ones included, to
 * ShapeFillChoice. Each field holds the last such child seen.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.ShapeFillChoice;

import org.xml.sax.Attributes;

/**
 * p:spPr, a:spPr and c:spPr (CT_ShapeProperties): black-and-white mode (@bwMode), transform,
 * custom or preset geometry, line (a:ln) and effects (a:effectLst or a:effectDag), each null when
 * absent; the fill is read by ShapeFillChoice.
 */
public final class CTShapeProperties extends ShapeFillChoice {

	public String blackWhiteMode;
	public CTTransform2D transform;
	public CTCustomGeometry customGeometry;
	public CTPresetGeometry presetGeometry;
	public CTLineProperties line;
	public CTEffectList effects;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("xfrm".equals(name)) {
				return transform = new CTTransform2D();
			} else if ("custGeom".equals(name)) {
				return customGeometry = new CTCustomGeometry();
			} else if ("prstGeom".equals(name)) {
				return presetGeometry = new CTPresetGeometry();
			} else if ("ln".equals(name)) {
				return line = new CTLineProperties();
			} else if ("effectLst".equals(name) || "effectDag".equals(name)) {
				return effects = new CTEffectList();
			}
		}
		// Every other child, whatever its namespace, goes to ShapeFillChoice.
		return super.getChild(namespace, name);
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Only bwMode is read, and it stays null when absent.
		blackWhiteMode = attributes.getValue("", "bwMode");
	}
}
