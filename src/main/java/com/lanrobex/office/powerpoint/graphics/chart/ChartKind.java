/*
 * Lists the ten chart kinds that a Series is fixed to when it is constructed.
 */
package com.lanrobex.office.powerpoint.graphics.chart;

/**
 * The kind of chart a series is drawn as.
 */
public enum ChartKind {
	Area, Bar, Bubble, Doughnut, Line, Pie, Radar, Scatter, Stock, Surface
}
