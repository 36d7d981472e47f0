/*
 * Extends GradientFill with a path kind and the four fill-to insets, again as public fields set by
 * builders and read through getters.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.model.types.PathGradientPath;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fraction;

/**
 * A gradient that runs from the fill-to rectangle (insets, null is 0) outwards along a path
 * (PathGradientPath; a shape path when the file names none).
 */
public abstract class PathGradient extends GradientFill {
	/**
	 * Starts as PathGradientPath.Shape, so a gradient that names no path runs along the shape
	 * without a builder setting it.
	 */
	public EnumProperty path = EnumProperty.of(PathGradientPath.Shape);
	public Fraction fillToLeft, fillToTop, fillToRight, fillToBottom;

	public EnumProperty getPath() {
		return path;
	}

	public Fraction getFillToLeft() {
		return fillToLeft;
	}

	public Fraction getFillToTop() {
		return fillToTop;
	}

	public Fraction getFillToRight() {
		return fillToRight;
	}

	public Fraction getFillToBottom() {
		return fillToBottom;
	}
}
