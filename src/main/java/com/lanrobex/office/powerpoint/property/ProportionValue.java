/*
 * Holds a proportion as a double; for example, 0.25 is a quarter of the size.
 */
package com.lanrobex.office.powerpoint.property;

/** A proportion of a size as a double, 1.0 being the whole (chart manual layout, label scale). */
public final class ProportionValue {
	private final double value;

	private ProportionValue(double value) {
		this.value = value;
	}

	public static ProportionValue valueOf(double value) {
		return new ProportionValue(value);
	}

	public double getValue() {
		return value;
	}
}
