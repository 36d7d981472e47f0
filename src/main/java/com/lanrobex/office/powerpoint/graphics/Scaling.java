/*
 * Wraps the a:lin scaled flag; valueOf makes a new object each time, so compare values with
 * getValue, not ==.
 */
package com.lanrobex.office.powerpoint.graphics;

/** a:lin@scaled: whether a linear gradient's angle follows the shape's aspect ratio. */
public final class Scaling {
	private final boolean value;

	private Scaling(boolean value) {
		this.value = value;
	}

	public static Scaling valueOf(boolean value) {
		return new Scaling(value);
	}

	public boolean getValue() {
		return value;
	}
}
