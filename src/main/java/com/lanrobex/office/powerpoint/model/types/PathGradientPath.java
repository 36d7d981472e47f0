/*
 * Lists the three path-gradient shapes; the declaration order fixes each constant's ordinal.
 */
package com.lanrobex.office.powerpoint.model.types;

/** The shape of a path gradient (a:path@path: circle, rect, shape). */
public enum PathGradientPath {
	Circle, Rectangle, Shape
}
