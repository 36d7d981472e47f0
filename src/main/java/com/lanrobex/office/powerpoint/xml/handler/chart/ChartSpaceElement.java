package com.lanrobex.office.powerpoint.xml.handler.chart;

import com.lanrobex.office.powerpoint.model.xml.chart.CTChartSpace;

/**
 * The root that ChartSpaceHandler builds for c:chartSpace.
 */
public final class ChartSpaceElement extends CTChartSpace {
}
