/*
 * Models both the slide's shape tree and nested groups, so parsing recurses: a p:grpSp child is
 * another CTGroupShape with its own lists. newShape is the single place that maps element names to
 * shape classes. Shapes and alternate-content blocks go to separate lists; each list keeps its own
 * order, but the position of entries in one list relative to the other is not recorded.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.compat.CTAlternateContent;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGroupShapeLocks;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGroupShapeProperties;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * p:spTree and p:grpSp (CT_GroupShape): non-visual properties, group properties (p:grpSpPr), the
 * shapes (p:sp, p:grpSp, p:graphicFrame, p:cxnSp, p:pic) in document order and the
 * mc:AlternateContent blocks between them. Other children are skipped.
 */
public final class CTGroupShape extends DrawingElement {

	public CTShapeNonVisual<CTGroupShapeLocks> nonVisual = new CTShapeNonVisual<>(new CTGroupShapeLocks());
	public CTGroupShapeProperties groupProperties;
	/**
	 * Holds mixed types, so readers check each entry's class before casting.
	 */
	public List<XmlElement> shapes = new ArrayList<>();
	public List<CTAlternateContent> alternateContents = new ArrayList<>();

	/**
	 * Returns a new element for a shape child of a shape tree or of an mc:Choice in one, or null
	 * when the child is no shape.
	 */
	public static XmlElement newShape(String namespace, String name) {
		if (!isPresentation(namespace)) {
			return null;
		}
		switch (name) {
			case "sp": return new CTShape();
			case "grpSp": return new CTGroupShape();
			case "graphicFrame": return new CTGraphicFrame();
			case "cxnSp": return new CTConnector();
			case "pic": return new CTPicture();
			default: return null;
		}
	}

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Shapes are tried first; when newShape returns null, e stays null unless a later branch
		// sets it, and that null is what unknown children get back.
		XmlElement e = newShape(namespace, name);
		if (e != null) {
			shapes.add(e);
		} else if ("AlternateContent".equals(name) && isCompatibility(namespace)) {
			CTAlternateContent alternate = new CTAlternateContent();
			alternateContents.add(alternate);
			e = alternate;
		} else if (!isPresentation(namespace)) {
			e = null;
		} else if ("nvGrpSpPr".equals(name)) {
			e = nonVisual;
		} else if ("grpSpPr".equals(name)) {
			e = groupProperties = new CTGroupShapeProperties();
		}
		return e;
	}
}
