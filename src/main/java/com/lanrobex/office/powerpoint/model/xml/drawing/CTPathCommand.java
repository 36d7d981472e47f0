/*
 * Holds the child handling shared by every path command: each DrawingML a:pt child becomes a
 * CTAdjustPoint appended to points, and point is moved to it.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A path command: points holds its a:pt children in document order and point the last of them
 * (the one point of a:moveTo and a:lnTo).
 */
public abstract class CTPathCommand extends DrawingElement {

	public CTAdjustPoint point;
	public List<CTAdjustPoint> points = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		if ("pt".equals(name) && isDrawing(namespace)) {
			// point always ends as the last point read; for a:cubicBezTo with three points, it is
			// the third.
			points.add(point = new CTAdjustPoint());
			return point;
		}
		return null;
	}
}
