/*
 * Holds an int unchanged; for example, a rotation of 5400000 is 90 degrees.
 */
package com.lanrobex.office.powerpoint.property;

/** A plain integer value, such as a rotation in 60000ths of a degree. */
public final class IntProperty {
	private final int value;

	public IntProperty(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
