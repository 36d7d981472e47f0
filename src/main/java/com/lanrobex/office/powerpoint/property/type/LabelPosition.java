/*
 * Data label positions, including best fit and inside the base or the end.
 */
package com.lanrobex.office.powerpoint.property.type;

/** Where a data label sits (c:dLblPos), the XML name with a capital first letter: b, ctr, l, r, t are bottom, centre, left, right, top. */
public enum LabelPosition {
	BestFit, B, Ctr, InBase, InEnd, L, OutEnd, R, T
}
