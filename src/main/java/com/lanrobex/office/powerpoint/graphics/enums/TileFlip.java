/*
 * The four flip modes, in the order of the file values listed below.
 */
package com.lanrobex.office.powerpoint.graphics.enums;

/** How alternate tiles are flipped (ST_TileFlipMode: none, x, y, xy). */
public enum TileFlip {
	None, Horizontal, Vertical, HorizontalVertical
}
