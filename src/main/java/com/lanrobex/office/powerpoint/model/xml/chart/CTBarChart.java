package com.lanrobex.office.powerpoint.model.xml.chart;

/**
 * c:barChart; see CTChartGroup.
 */
public final class CTBarChart extends CTChartGroup {
}
