/*
 * SlideRenderer.drawCell reads the TOP, CENTER and BOTTOM prefixes and the _CENTER suffix of these
 * names, so renaming a constant changes the layout.
 */
package com.lanrobex.office.powerpoint.property.type;

/** Where text sits in a table cell: vertical position, then left or horizontally centred. */
public enum TextAnchor {
	TOP_LEFT, TOP_CENTER, CENTER_LEFT, CENTER, BOTTOM_LEFT, BOTTOM_CENTER
}
