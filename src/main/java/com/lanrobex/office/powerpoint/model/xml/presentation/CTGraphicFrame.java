/*
 * Parses a graphic frame from three kinds of child, one of which is in the drawing namespace
 * rather than the presentation one.
 */
package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTGraphicFrameLocks;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGraphicalObject;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTransform2D;
import com.lanrobex.office.powerpoint.model.xml.drawing.DrawingElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * p:graphicFrame: non-visual properties (locks a:graphicFrameLocks), transform (p:xfrm, required)
 * and the graphic (a:graphic).
 */
public final class CTGraphicFrame extends DrawingElement {

	/**
	 * Built up front with CTGraphicFrameLocks, so p:nvGraphicFramePr fills this instance.
	 */
	public CTShapeNonVisual<CTGraphicFrameLocks> nonVisual = new CTShapeNonVisual<>(new CTGraphicFrameLocks());
	public CTTransform2D transform;
	public CTGraphicalObject graphic;

	@Override
	protected final XmlElement child(String namespace, String name) {
		// Checked before the presentation-namespace guard, because a:graphic is in the drawing
		// namespace and would otherwise be rejected.
		if ("graphic".equals(name) && isDrawing(namespace)) {
			return graphic = new CTGraphicalObject();
		} else if (!isPresentation(namespace)) {
			return null;
		} else if ("nvGraphicFramePr".equals(name)) {
			return nonVisual;
		} else if ("xfrm".equals(name)) {
			return transform = new CTTransform2D();
		}
		return null;
	}
}
