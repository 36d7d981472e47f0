/*
 * A mutable holder whose six fields callers set and read directly.
 */
package com.lanrobex.office.powerpoint.view.fill;

/** The area a gradient spans, in fill-local pixels. */
final class GradientBounds {
	float left, top, right, bottom, width, height;
}
