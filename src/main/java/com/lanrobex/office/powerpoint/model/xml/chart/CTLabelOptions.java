/*
 * Four public fields with no parsing or defaults; each is null until code assigns it.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

/**
 * Label options (scale, alignment, offsets) read by ShapeConverter.buildTextStyle. No element of a
 * chart part holds them, so nothing is parsed into them.
 */
public final class CTLabelOptions {

	public CTDoubleValue scale;
	public CTStringValue alignment;
	public CTDoubleValue offsetX;
	public CTDoubleValue offsetY;
}
