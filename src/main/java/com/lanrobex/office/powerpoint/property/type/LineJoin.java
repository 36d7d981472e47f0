/*
 * Line join styles; LineStyleMapper maps joins from their XML strings, not from this enum.
 */
package com.lanrobex.office.powerpoint.property.type;

/** How line segments meet: round, bevel, miter. */
public enum LineJoin {
	Round, Bevel, Miter
}
