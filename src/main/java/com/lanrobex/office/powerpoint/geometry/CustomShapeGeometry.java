/*
 * Outlines a shape from its own custom geometry, evaluating the stored path anew on each call for
 * the size given.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;

import java.util.List;

/**
 * A shape outline given by a:custGeom.
 */
public final class CustomShapeGeometry extends ShapeGeometry {
	private final GeometryPath path;

	public CustomShapeGeometry(final GeometryPath path) {
		this.path = path;
	}

	public GeometryPath getPath() {
		return path;
	}

	@Override
	public List<GeometryPath.Outline> getOutlines(final double width, final double height) {
		// Null adjust values leave each adjust guide at the geometry's own formula.
		return path.evaluate(width, height, null);
	}

	@Override
	public double[] getTextRect(final double width, final double height) {
		return path.evaluateTextRect(width, height, null);
	}
}
