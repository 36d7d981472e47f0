/*
 * Reads a tile's placement from attributes only, with defaults held in the field initialisers, and
 * rejects any child element.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:tile: alignment (@algn) and flip (@flip), null when absent; scale (@sx, @sy, 1/1000 %,
 * 100000 when absent) and offset (@tx, @ty, EMU).
 */
public final class Tile extends XmlElement {

	public String alignment;
	public String flip;
	public int scaleX = 100000;
	public int scaleY = 100000;
	/**
	 * The offsets are parsed as long, unlike the int scales, and default to 0.
	 */
	public long offsetX;
	public long offsetY;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// CT_TileInfoProperties is a leaf, so any child aborts the parse.
		throw new RuntimeException("Element 'CT_TileInfoProperties' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		alignment = attributes.getValue("", "algn");
		flip = attributes.getValue("", "flip");
		// Each attribute is assigned only when present, so the initialiser defaults survive. For
		// example, sx="50000" with no sy gives scaleX 50000 and scaleY 100000.
		String s = attributes.getValue("", "sx");
		if (s != null) {
			scaleX = Integer.parseInt(s);
		}
		s = attributes.getValue("", "sy");
		if (s != null) {
			scaleY = Integer.parseInt(s);
		}
		s = attributes.getValue("", "tx");
		if (s != null) {
			offsetX = Long.parseLong(s);
		}
		s = attributes.getValue("", "ty");
		if (s != null) {
			offsetY = Long.parseLong(s);
		}
	}

	@Override
	public final XmlElement getChildWithoutNamespace(String name) {
		return getChild(null, name);
	}
}
