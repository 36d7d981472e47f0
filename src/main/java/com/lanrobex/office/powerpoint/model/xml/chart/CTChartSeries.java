/*
 * Plain holder with public fields and no parsing logic; every field is null until code sets it.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

/**
 * A chart series with its label options; see CTChartSeriesBase.
 */
public final class CTChartSeries extends CTChartSeriesBase {

	public CTStringValue labelPosition;
	public CTBooleanValue showValue;
	public CTBooleanValue showName;
	public DataLabel dataLabel;

	/**
	 * Groups the label's text and format; being static, it needs no enclosing instance.
	 */
	public static final class DataLabel {
		public CTStringValue text;
		public CTStringValue format;
	}
}
