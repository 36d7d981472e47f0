/*
 * Capitalization of a text run: none, small capitals or all capitals.
 */
package com.lanrobex.office.powerpoint.property.type;

/** a:rPr/@cap. */
public enum Capitalization {
	None, Small, All
}
