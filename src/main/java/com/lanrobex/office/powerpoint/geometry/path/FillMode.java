/*
 * Fill modes a sub-path can carry; a new sub-path starts as Norm.
 */
package com.lanrobex.office.powerpoint.geometry.path;

/**
 * How a path is filled (a:path/@fill): not at all, with the shape's fill, or with the fill made
 * lighter or darker.
 */
public enum FillMode {
	None, Norm, Lighten, LightenLess, Darken, DarkenLess
}
