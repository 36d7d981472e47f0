package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;

import java.util.List;

/**
 * The outline of a shape, custom or preset, evaluated for the shape's size.
 */
public abstract class ShapeGeometry {

	/**
	 * The geometry's paths for a width x height shape, in the units of the size given.
	 */
	public abstract List<GeometryPath.Outline> getOutlines(double width, double height);

	/**
	 * The text rectangle (left, top, right, bottom) for a width x height shape.
	 */
	public abstract double[] getTextRect(double width, double height);
}
