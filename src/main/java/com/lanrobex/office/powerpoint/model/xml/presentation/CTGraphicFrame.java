package com.lanrobex.office.powerpoint.model.xml.presentation;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTGraphicFrameLocks;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTGraphicalObject;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTTransform2D;
import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * p:graphicFrame: non-visual properties (locks a:graphicFrameLocks), transform (p:xfrm, required)
 * and the graphic (a:graphic).
 */
public final class CTGraphicFrame extends XmlElement {

	public CTShapeNonVisual<CTGraphicFrameLocks> nonVisual = new CTShapeNonVisual<>(new CTGraphicFrameLocks());
	public CTTransform2D transform;
	public CTGraphicalObject graphic;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/presentationml/2006/main", namespace)) {
			if ("nvGraphicFramePr".equals(name)) {
				e = nonVisual;
			} else if ("xfrm".equals(name)) {
				e = transform = new CTTransform2D();
			}
		} else if ("graphic".equals(name)
				&& equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = graphic = new CTGraphicalObject();
		}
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
