/*
 * Vertical alignment of characters within a line of text.
 */
package com.lanrobex.office.powerpoint.property.type;

/** a:pPr/@fontAlgn: auto, t, ctr, base, b. */
public enum FontAlignment {
	Automatic, Top, Center, Baseline, Bottom
}
