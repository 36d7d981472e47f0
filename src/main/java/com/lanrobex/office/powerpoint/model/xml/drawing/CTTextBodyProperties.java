/*
 * Reads a text body's layout: readAttributes copies rotation, overflow, wrapping, insets, columns
 * and anchoring, and child records which autofit element appeared, keeping a real object only for
 * a:normAutofit, whose attributes carry values.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:bodyPr (CT_TextBodyProperties). Every value keeps 0, false or null when its attribute is
 * absent (the insets too, whose schema defaults the reader applies). noAutofit and shapeAutofit
 * are only tested for presence; at most one of the three autofit children is set.
 */
public final class CTTextBodyProperties extends DrawingElement {

	public int rotation;
	public boolean firstLastParagraphSpacing;
	public String verticalOverflow;
	public String horizontalOverflow;
	public String verticalType;
	public String wrap;
	/**
	 * Integer rather than int, so an absent inset is null while lIns="0" gives 0; the reader can
	 * then substitute the schema default only for null.
	 */
	public Integer leftInset;
	public Integer topInset;
	public Integer rightInset;
	public Integer bottomInset;
	public int columnCount;
	public int columnSpacing;
	public boolean rightToLeftColumns;
	public boolean fromWordArt;
	public String anchor;
	public boolean anchorCenter;
	public boolean forceAntiAlias;
	public boolean upright;
	/**
	 * noAutofit and shapeAutofit hold IgnoredElement.INSTANCE as a presence marker, so the parser
	 * skips their content.
	 */
	public XmlElement noAutofit;
	public CTTextNormalAutofit normalAutofit;
	public XmlElement shapeAutofit;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("noAutofit".equals(name)) {
			return noAutofit = IgnoredElement.INSTANCE;
		} else if ("normAutofit".equals(name)) {
			return normalAutofit = new CTTextNormalAutofit();
		} else if ("spAutoFit".equals(name)) {
			return shapeAutofit = IgnoredElement.INSTANCE;
		}
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// rot is in 1/60000 degree, e.g. rot="5400000" is 90 degrees.
		rotation = AttributeValues.toInt(attributes, "rot", 0);
		firstLastParagraphSpacing = AttributeValues.toBoolean(attributes, "spcFirstLastPara", false);
		verticalOverflow = attributes.getValue("", "vertOverflow");
		horizontalOverflow = attributes.getValue("", "horzOverflow");
		verticalType = attributes.getValue("", "vert");
		wrap = attributes.getValue("", "wrap");
		leftInset = inset(attributes, "lIns");
		topInset = inset(attributes, "tIns");
		rightInset = inset(attributes, "rIns");
		bottomInset = inset(attributes, "bIns");
		columnCount = AttributeValues.toInt(attributes, "numCol", 0);
		// spcCol is in EMU, like the insets.
		columnSpacing = AttributeValues.toInt(attributes, "spcCol", 0);
		rightToLeftColumns = AttributeValues.toBoolean(attributes, "rtlCol", false);
		fromWordArt = AttributeValues.toBoolean(attributes, "fromWordArt", false);
		anchor = attributes.getValue("", "anchor");
		anchorCenter = AttributeValues.toBoolean(attributes, "anchorCtr", false);
		forceAntiAlias = AttributeValues.toBoolean(attributes, "forceAA", false);
		upright = AttributeValues.toBoolean(attributes, "upright", false);
	}

	/**
	 * Parses an inset in EMU: a missing attribute gives null, and a value that is not an integer
	 * makes Integer.valueOf throw NumberFormatException; e.g. lIns="91440" gives 91440.
	 */
	private static Integer inset(Attributes attributes, String name) {
		String s = attributes.getValue("", name);
		return (s == null) ? null : Integer.valueOf(s);
	}
}
