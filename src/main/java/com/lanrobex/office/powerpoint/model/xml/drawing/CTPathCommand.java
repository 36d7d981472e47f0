package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A path command: points holds its a:pt children in document order and point the last of them
 * (the one point of a:moveTo and a:lnTo).
 */
public abstract class CTPathCommand extends XmlElement {

	public CTAdjustPoint point;
	public List<CTAdjustPoint> points = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if ("pt".equals(name) && equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = point = new CTAdjustPoint();
			points.add(point);
		}
		return e;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
