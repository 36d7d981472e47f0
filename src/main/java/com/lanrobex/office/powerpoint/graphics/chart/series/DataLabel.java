package com.lanrobex.office.powerpoint.graphics.chart.series;

/**
 * The label of a series' points: literal text (TextLabel) or a format (StyledLabel).
 */
public abstract class DataLabel {
}
