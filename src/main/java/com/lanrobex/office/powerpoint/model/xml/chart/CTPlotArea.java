/*
 * Parser for the plot area: getChild handles layout, barChart and lineChart in the chart namespace
 * and passes every other child, in that namespace or not, to CTAxisGroup for the axes. Bar and
 * line groups go into separate lists, so their order relative to each other is lost.
 */
package com.lanrobex.office.powerpoint.model.xml.chart;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTAxisGroup;
import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

/**
 * c:plotArea: the layout, the bar and line chart groups in document order, and the axes (see
 * CTAxisGroup). No chart-part element fills chartSeries or seriesEntries; they stay empty.
 */
public final class CTPlotArea extends CTAxisGroup {

	public CTLayout layout;
	public List<CTBarChart> barCharts = new ArrayList<>();
	public List<CTLineChart> lineCharts = new ArrayList<>();
	public List<CTChartSeries> chartSeries = new ArrayList<>();
	public List<CTChartSeriesEntry> seriesEntries = new ArrayList<>();

	@Override
	public final XmlElement getChild(String namespace, String name) {
		if (!equalsNullable("http://schemas.openxmlformats.org/drawingml/2006/chart", namespace)) {
			// Children from other namespaces still reach the superclass, unlike most chart parsers
			// here, which drop them.
			return super.getChild(namespace, name);
		} else if ("layout".equals(name)) {
			return layout = new CTLayout();
		} else if ("barChart".equals(name)) {
			CTBarChart e = new CTBarChart();
			barCharts.add(e);
			return e;
		} else if ("lineChart".equals(name)) {
			CTLineChart e = new CTLineChart();
			lineCharts.add(e);
			return e;
		}
		return super.getChild(namespace, name);
	}
}
