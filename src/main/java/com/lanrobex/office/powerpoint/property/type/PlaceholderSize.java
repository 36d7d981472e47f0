/*
 * Relative placeholder sizes: full, half or quarter.
 */
package com.lanrobex.office.powerpoint.property.type;

/** p:ph/@sz. */
public enum PlaceholderSize {
	Full, Half, Quarter
}
