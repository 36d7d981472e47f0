/*
 * Reads a 2D transform: readAttributes copies rotation and flips, and child creates the offset and
 * extent objects for the parser to fill; one class covers both shape and group transforms.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:xfrm and p:xfrm (CT_Transform2D, and CT_GroupTransform2D with its child offset and extents):
 * rotation (@rot, 1/60000 degree), flips, and the a:off, a:ext, a:chOff and a:chExt children,
 * each null when absent.
 */
public final class CTTransform2D extends DrawingElement {

	public int rotation;
	public boolean flipHorizontal;
	public boolean flipVertical;
	public CTPoint2D offset;
	public CTPositiveSize2D extents;
	/**
	 * childOffset and childExtents stay null unless a:chOff or a:chExt appears, as in a group
	 * transform.
	 */
	public CTPoint2D childOffset;
	public CTPositiveSize2D childExtents;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("off".equals(name)) {
			return offset = new CTPoint2D();
		} else if ("ext".equals(name)) {
			return extents = new CTPositiveSize2D();
		} else if ("chOff".equals(name)) {
			return childOffset = new CTPoint2D();
		} else if ("chExt".equals(name)) {
			return childExtents = new CTPositiveSize2D();
		}
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// rot is in 1/60000 degree, e.g. rot="5400000" is a 90-degree turn.
		rotation = AttributeValues.toInt(attributes, "rot", 0);
		flipHorizontal = AttributeValues.toBoolean(attributes, "flipH", false);
		flipVertical = AttributeValues.toBoolean(attributes, "flipV", false);
	}
}
