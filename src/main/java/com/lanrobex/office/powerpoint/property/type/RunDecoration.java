/*
 * Underline styles of a text run, from none to wavy double.
 */
package com.lanrobex.office.powerpoint.property.type;

/** Underline style (a:rPr/@u). */
public enum RunDecoration {
	None, Words, Sng, Dbl, Heavy, Dotted, DottedHeavy, Dash, DashHeavy, DashLong, DashLongHeavy, DotDash, DotDashHeavy, DotDotDash, DotDotDashHeavy, Wavy, WavyHeavy, WavyDbl
}
