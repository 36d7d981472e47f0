/*
 * Parses a guide formula into an operator and Coordinate operands, and evaluates it against the
 * values computed so far.
 */
package com.lanrobex.office.powerpoint.geometry.path;

import java.util.Map;

/**
 * One DrawingML guide formula (a:gd/@fmla): an operator and its operands, for example "+- r 0
 * x1". Angles are in 60000ths of a degree.
 */
public final class GuideFormula {
	private final String operator;
	private final Coordinate[] args;

	private GuideFormula(final String operator, final Coordinate[] args) {
		this.operator = operator;
		this.args = args;
	}

	public static GuideFormula parse(final String formula) {
		// An empty formula yields operator "" and no operands, which evaluate rejects.
		return of(formula.trim().split("\\s+"));
	}

	/**
	 * parts[0] is the operator and the rest are its operands.
	 */
	public static GuideFormula of(final String[] parts) {
		final Coordinate[] args = new Coordinate[parts.length - 1];
		for (int i = 0; i < args.length; i++) {
			args[i] = Coordinate.parse(parts[i + 1]);
		}
		return new GuideFormula(parts[0], args);
	}

	public double evaluate(final Map<String, Double> values) {
		final double x = arg(0, values);
		final double y = arg(1, values);
		final double z = arg(2, values);
		switch (operator) {
		case "*/":
			return x * y / z;
		case "+-":
			return x + y - z;
		case "+/":
			return (x + y) / z;
		case "?:":
			return x > 0 ? y : z;
		case "abs":
			return Math.abs(x);
		case "at2":
			// The result is in 60000ths of a degree: "at2 1 1" gives 45 × 60000 = 2700000.
			return Math.toDegrees(Math.atan2(y, x)) * 60000;
		case "cat2":
			return x * Math.cos(Math.atan2(z, y));
		case "cos":
			return x * Math.cos(radians(y));
		case "max":
			return Math.max(x, y);
		case "min":
			return Math.min(x, y);
		case "mod":
			return Math.sqrt(x * x + y * y + z * z);
		case "pin":
			// Clamps y into x..z: "pin 0 a 50000" with a at 70000 gives 50000.
			return y < x ? x : (y > z ? z : y);
		case "sat2":
			return x * Math.sin(Math.atan2(z, y));
		case "sin":
			return x * Math.sin(radians(y));
		case "sqrt":
			return Math.sqrt(x);
		case "tan":
			return x * Math.tan(radians(y));
		case "val":
			return x;
		default:
			throw new IllegalArgumentException("Unknown guide operator '" + operator + "'");
		}
	}

	private double arg(final int i, final Map<String, Double> values) {
		return i < args.length ? args[i].resolve(values) : 0;
	}

	static double radians(final double angle) {
		return Math.toRadians(angle / 60000);
	}
}
