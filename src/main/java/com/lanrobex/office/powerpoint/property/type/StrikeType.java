/*
 * Strikethrough of a text run: none, a single line or a double line.
 */
package com.lanrobex.office.powerpoint.property.type;

/** a:rPr/@strike: noStrike, sngStrike, dblStrike. */
public enum StrikeType {
	NONE, SINGLE, DOUBLE
}
