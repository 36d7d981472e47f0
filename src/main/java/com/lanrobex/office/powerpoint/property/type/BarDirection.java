/*
 * Whether a bar chart's bars lie horizontally (Bar) or vertically (Col).
 */
package com.lanrobex.office.powerpoint.property.type;

/** c:barDir. */
public enum BarDirection {
	Bar, Col
}
