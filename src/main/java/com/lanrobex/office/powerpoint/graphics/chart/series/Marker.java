package com.lanrobex.office.powerpoint.graphics.chart.series;

/**
 * The marker drawn at each point of a series: a ShapeMarker or a SizedMarker.
 */
public abstract class Marker {
}
