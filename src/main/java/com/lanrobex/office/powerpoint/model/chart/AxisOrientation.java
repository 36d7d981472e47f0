/*
 * Two directions an axis runs in, chosen by Axis from c:orientation.
 */
package com.lanrobex.office.powerpoint.model.chart;

/** c:scaling/c:orientation: values (or categories) run from the axis start (MinMax) or reversed. */
public enum AxisOrientation {
	MinMax, MaxMin
}
