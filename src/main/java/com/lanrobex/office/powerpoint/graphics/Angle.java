/*
 * An int angle in 60000ths of a degree, so 90° is 5400000.
 */
package com.lanrobex.office.powerpoint.graphics;

/** An angle in 1/60000 degree. */
public final class Angle {
	private final int value;

	private Angle(int value) {
		this.value = value;
	}

	public static Angle valueOf(int value) {
		return new Angle(value);
	}

	public int getValue() {
		return value;
	}
}
