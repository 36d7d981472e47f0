package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:xfrm and p:xfrm (CT_Transform2D, and CT_GroupTransform2D with its child offset and extents):
 * rotation (@rot, 1/60000 degree), flips, and the a:off, a:ext, a:chOff and a:chExt children,
 * each null when absent.
 */
public final class CTTransform2D extends XmlElement {

	public int rotation;
	public boolean flipHorizontal;
	public boolean flipVertical;
	public CTPoint2D offset;
	public CTPositiveSize2D extents;
	public CTPoint2D childOffset;
	public CTPositiveSize2D childExtents;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		XmlElement e = IgnoredElement.INSTANCE;
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("off".equals(name)) {
				e = offset = new CTPoint2D();
			} else if ("ext".equals(name)) {
				e = extents = new CTPositiveSize2D();
			} else if ("chOff".equals(name)) {
				e = childOffset = new CTPoint2D();
			} else if ("chExt".equals(name)) {
				e = childExtents = new CTPositiveSize2D();
			}
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		rotation = AttributeValues.toInt(attributes, "rot", 0);
		flipHorizontal = AttributeValues.toBoolean(attributes, "flipH", false);
		flipVertical = AttributeValues.toBoolean(attributes, "flipV", false);
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
