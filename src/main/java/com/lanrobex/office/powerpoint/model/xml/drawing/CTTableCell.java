/*
 * Models one table cell: readAttributes takes the merge flags and spans, and child creates the
 * text body or cell properties for the parser to fill.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import org.xml.sax.Attributes;

/**
 * a:tc: merge flags (@hMerge, @vMerge), spans (@gridSpan, @rowSpan, 1 when absent), its text
 * (a:txBody) and its properties (a:tcPr), null when absent.
 */
public final class CTTableCell extends DrawingElement {

	public boolean horizontalMerge;
	public boolean verticalMerge;
	/**
	 * The initializers keep a span of one even if readAttributes never runs; readAttributes
	 * applies the same default when the attribute is absent.
	 */
	public int gridSpan = 1;
	public int rowSpan = 1;
	public CTTextBody textBody;
	public CTTableCellProperties properties;

	@Override
	protected final XmlElement child(String namespace, String name) {
		if (!isDrawing(namespace)) {
			return null;
		} else if ("txBody".equals(name)) {
			return textBody = new CTTextBody();
		} else if ("tcPr".equals(name)) {
			return properties = new CTTableCellProperties();
		}
		return null;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		horizontalMerge = AttributeValues.toBoolean(attributes, "hMerge", false);
		verticalMerge = AttributeValues.toBoolean(attributes, "vMerge", false);
		// Example: gridSpan="3" gives 3, so the cell covers three a:gridCol columns of the table
		// grid.
		gridSpan = AttributeValues.toInt(attributes, "gridSpan", 1);
		rowSpan = AttributeValues.toInt(attributes, "rowSpan", 1);
	}
}
