/*
 * The contents a chart data label can show.
 */
package com.lanrobex.office.powerpoint.property.type;

/** What a data label shows. */
public enum LabelFormat {
	Value, Percent, CategoryName, SeriesName, BubbleSize
}
