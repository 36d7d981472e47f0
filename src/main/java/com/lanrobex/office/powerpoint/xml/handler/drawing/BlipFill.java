/*
 * Collects the parts of a picture fill: getChild creates a Blip, RelativeRect, Tile or Stretch for
 * the matching DrawingML child, stores it in its field and returns it for the handler to fill.
 * Other namespaces and names go to IgnoredElement.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:blipFill and p:blipFill: the picture (a:blip), its source rectangle (a:srcRect), and either a
 * tile (a:tile) or a stretch (a:stretch). @dpi and @rotWithShape are not read.
 */
public class BlipFill extends XmlElement {

	public Blip blip;
	public RelativeRect sourceRect;
	public Tile tile;
	public Stretch stretch;

	@Override
	public XmlElement getChild(String namespace, String name) {
		XmlElement e;
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			e = IgnoredElement.INSTANCE;
		} else if ("blip".equals(name)) {
			// A repeated child replaces the earlier one in its field, so the last one wins; tile
			// and stretch can both end up set.
			e = blip = new Blip();
		} else if ("srcRect".equals(name)) {
			e = sourceRect = new RelativeRect();
		} else if ("tile".equals(name)) {
			e = tile = new Tile();
		} else if ("stretch".equals(name)) {
			e = stretch = new Stretch();
		} else {
			e = IgnoredElement.INSTANCE;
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
