/*
 * The constants follow the same order as the file values listed below.
 */
package com.lanrobex.office.powerpoint.graphics.enums;

/** Where a tiled picture is anchored in its fill area (ST_RectAlignment: tl, t, tr, l, ctr, r, bl, b, br). */
public enum Alignment {
	TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight
}
