package com.lanrobex.office.powerpoint.model.xml.chart;

/**
 * c:axId in a chart group: val is the id of an axis of the plot area.
 */
public final class CTAxisId extends CTLongValue {
}
