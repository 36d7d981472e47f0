/*
 * Abstract holder of public series fields that subclasses extend with their own; nothing here
 * parses or validates, so every field starts null.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTShapeProperties;

/**
 * The fields shared by CTChartSeries and CTChartSeriesEntry. No element of a chart part holds
 * them, so nothing is parsed into them; ShapeConverter reads them from CTPlotArea's lists.
 */
public abstract class CTChartSeriesBase {

	public CTLongValue index;
	public CTLongValue order;
	public CTStringValue kind;
	public CTSeries data;
	public CTStringValue label;
	public Shape shape;
	public Shape secondaryShape;
	public CTBooleanValue smooth;
	public CTStringValue startLineEnd;
	public CTStringValue endLineEnd;
	public CTStringValue lineJoin;
	public CTStringValue markerShape;
	public CTIntValue markerSize;

	/**
	 * Wraps shape properties so that shape and secondaryShape can each be present or null
	 * independently of the properties inside.
	 */
	public static final class Shape {
		public CTShapeProperties properties;
	}
}
