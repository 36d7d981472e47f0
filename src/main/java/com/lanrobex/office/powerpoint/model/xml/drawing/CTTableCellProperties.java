/*
 * Reads a table cell's formatting: readAttributes takes margins, text direction, anchoring and
 * overflow, and getChild creates a CTLineProperties for each border element. Names it does not
 * match go to TextFillChoice.getChild, which handles the cell fill, so its own border names are
 * checked before the base class sees anything.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.TextFillChoice;

import org.xml.sax.Attributes;

/**
 * a:tcPr: margins (@marL, @marR, @marT, @marB, EMU, 0 when absent), vertical text type (@vert),
 * anchor, anchorCtr, horizontal overflow (@horzOverflow) and the borders a:lnL, a:lnR, a:lnT,
 * a:lnB, a:lnTlToBr (diagonalDown) and a:lnBlToTr (diagonalUp), null when absent; the fill is read
 * by TextFillChoice.
 */
public final class CTTableCellProperties extends TextFillChoice {

	/**
	 * Margins are EMU, and an absent attribute gives the same 0 as an explicit one; e.g.
	 * marL="91440" gives 91440 EMU, which is 0.1 inch.
	 */
	public int leftMargin;
	public int rightMargin;
	public int topMargin;
	public int bottomMargin;
	public String verticalType;
	public String anchor;
	public boolean anchorCenter;
	public String horizontalOverflow;
	public CTLineProperties leftBorder;
	public CTLineProperties rightBorder;
	public CTLineProperties topBorder;
	public CTLineProperties bottomBorder;
	public CTLineProperties diagonalDown;
	public CTLineProperties diagonalUp;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		// A repeated border element replaces the earlier CTLineProperties; a:lnTlToBr runs
		// top-left to bottom-right and a:lnBlToTr bottom-left to top-right.
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			switch (name) {
				case "lnL": return leftBorder = new CTLineProperties();
				case "lnR": return rightBorder = new CTLineProperties();
				case "lnT": return topBorder = new CTLineProperties();
				case "lnB": return bottomBorder = new CTLineProperties();
				case "lnTlToBr": return diagonalDown = new CTLineProperties();
				case "lnBlToTr": return diagonalUp = new CTLineProperties();
				default: break;
			}
		}
		return super.getChild(namespace, name);
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		leftMargin = AttributeValues.toInt(attributes, "marL", 0);
		rightMargin = AttributeValues.toInt(attributes, "marR", 0);
		topMargin = AttributeValues.toInt(attributes, "marT", 0);
		bottomMargin = AttributeValues.toInt(attributes, "marB", 0);
		verticalType = attributes.getValue("", "vert");
		anchor = attributes.getValue("", "anchor");
		anchorCenter = AttributeValues.toBoolean(attributes, "anchorCtr", false);
		horizontalOverflow = attributes.getValue("", "horzOverflow");
	}
}
