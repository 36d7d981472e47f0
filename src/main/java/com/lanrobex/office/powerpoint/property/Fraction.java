/*
 * Wraps a fraction in which 100000 is 1, so 50000 is one half.
 */
package com.lanrobex.office.powerpoint.property;

/** A fraction in 1/1000 of a percent: 100000 is 1. */
public final class Fraction {
	private final int value;

	public Fraction(int value) {
		this.value = value;
	}

	public static Fraction valueOf(int value) {
		return new Fraction(value);
	}

	public int getValue() {
		return value;
	}
}
