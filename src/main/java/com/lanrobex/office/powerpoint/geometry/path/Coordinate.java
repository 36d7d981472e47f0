/*
 * Parses an operand once into either a fixed number or a name, and resolves names against the map
 * of values that GeometryPath.evaluateGuides builds.
 */
package com.lanrobex.office.powerpoint.geometry.path;

import java.util.Map;

/**
 * A DrawingML coordinate or angle operand (ST_AdjCoordinate, ST_AdjAngle): either a number or the
 * name of a guide, an adjust value or a built-in such as w, hc or cd4.
 */
public final class Coordinate {
	private final String name;
	private final double value;

	private Coordinate(final String name, final double value) {
		this.name = name;
		this.value = value;
	}

	public static Coordinate parse(final String text) {
		final String s = text.trim();
		// Only plain decimals count as numbers: "12", "-3.5" and ".5" do, while "1e3" or "5." are
		// kept as names and are looked up when resolved.
		return s.matches("[-+]?\\d*\\.?\\d+") ? new Coordinate(null, Double.parseDouble(s)) : new Coordinate(s, 0);
	}

	/**
	 * Looks a name up among the values evaluated so far; an unknown name throws
	 * IllegalArgumentException.
	 */
	public double resolve(final Map<String, Double> values) {
		if (name == null) {
			return value;
		}
		final Double v = values.get(name);
		if (v == null) {
			throw new IllegalArgumentException("Unknown guide '" + name + "'");
		}
		return v;
	}

	@Override
	public String toString() {
		return name != null ? name : String.valueOf(value);
	}
}
