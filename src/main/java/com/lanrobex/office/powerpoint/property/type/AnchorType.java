/*
 * SlideRenderer draws Center in the middle, Bottom at the bottom and every other value at the top.
 */
package com.lanrobex.office.powerpoint.property.type;

/** Vertical anchoring of a text body (a:bodyPr/@anchor: t, ctr, b, just, dist). */
public enum AnchorType {
	Top, Center, Bottom, Justified, Distributed
}
