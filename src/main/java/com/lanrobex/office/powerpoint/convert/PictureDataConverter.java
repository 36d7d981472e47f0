/*
 * Passes the parsed table style element through unchanged.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

/**
 * Converts a table's inline style (a:tblPr/a:tableStyle) into its property value. The style's
 * content is not parsed, so the element itself is the value.
 */
public class PictureDataConverter {

	public Object convert(XmlElement tableStyle) {
		return tableStyle;
	}
}
