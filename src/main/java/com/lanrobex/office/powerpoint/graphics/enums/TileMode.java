/*
 * Holds a single constant, Clamp, the only mode this type can express.
 */
package com.lanrobex.office.powerpoint.graphics.enums;

/** How a gradient continues past its end stops. */
public enum TileMode {
	Clamp
}
