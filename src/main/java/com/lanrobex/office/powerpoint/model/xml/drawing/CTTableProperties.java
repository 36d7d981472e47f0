/*
 * Reads table-wide settings: readAttributes takes the right-to-left and band flags, and getChild
 * handles the table style elements before passing other names to TextFillChoice.getChild, which
 * reads the background fill.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.IgnoredElement;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;
import com.lanrobex.office.powerpoint.xml.handler.drawing.TextFillChoice;

import org.xml.sax.Attributes;

/**
 * a:tblPr: the rtl and band flags, the table style, either inline (picture, a:tableStyle, whose
 * content is not read) or by GUID (pictureId, a:tableStyleId), both null when absent; the
 * background fill is read by TextFillChoice.
 */
public final class CTTableProperties extends TextFillChoice {

	public boolean rightToLeft;
	public boolean firstRow;
	public boolean firstColumn;
	public boolean lastRow;
	public boolean lastColumn;
	public boolean bandRow;
	public boolean bandColumn;
	/**
	 * Set to IgnoredElement.INSTANCE when a:tableStyle appears, so it only marks presence and the
	 * style's content is skipped.
	 */
	public XmlElement picture;
	/**
	 * Its value holds the character data of a:tableStyleId, joined by CTTextString.
	 */
	public CTTextString pictureId;

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if (equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/main", namespace)) {
			if ("tableStyle".equals(name)) {
				return picture = IgnoredElement.INSTANCE;
			} else if ("tableStyleId".equals(name)) {
				return pictureId = new CTTextString();
			}
		}
		return super.getChild(namespace, name);
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// Each flag is false when absent; e.g. a table with only firstRow="true" and
		// bandRow="true" gets just those two set.
		rightToLeft = AttributeValues.toBoolean(attributes, "rtl", false);
		firstRow = AttributeValues.toBoolean(attributes, "firstRow", false);
		firstColumn = AttributeValues.toBoolean(attributes, "firstCol", false);
		lastRow = AttributeValues.toBoolean(attributes, "lastRow", false);
		lastColumn = AttributeValues.toBoolean(attributes, "lastCol", false);
		bandRow = AttributeValues.toBoolean(attributes, "bandRow", false);
		bandColumn = AttributeValues.toBoolean(attributes, "bandCol", false);
	}
}
