/*
 * Text directions: horizontal, rotated or stacked vertically.
 */
package com.lanrobex.office.powerpoint.property.type;

/** Text direction (a:bodyPr/@vert, a:tcPr/@vert). */
public enum VerticalType {
	Horz, Vert, Vert270, WordArtVert, EaVert, MongolianVert, WordArtVertRtl
}
