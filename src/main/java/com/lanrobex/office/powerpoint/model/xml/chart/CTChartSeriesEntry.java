/*
 * Adds six public fields to the shared base; all start null and no method here sets them.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

/**
 * A chart series with its line and shadow options; see CTChartSeriesBase.
 */
public final class CTChartSeriesEntry extends CTChartSeriesBase {

	public CTBooleanValue inverted;
	public CTStringValue dashStyle;
	public CTLongValue offsetX;
	public CTLongValue offsetY;
	public CTLongValue rotation;
	public CTBooleanValue shadowed;
}
