/*
 * Wraps an int as a property value; getValue and getStyleReference return the same number.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * An integer-valued property: a chart style number, column count, grid span, placeholder index,
 * axis id, gap width, overlap, smart-tag id or paragraph level.
 */
public final class ShapeStyle {
	private final int value;

	private ShapeStyle(int value) {
		this.value = value;
	}

	public static ShapeStyle valueOf(int value) {
		// Makes a new instance on each call, so compare values through getValue.
		return new ShapeStyle(value);
	}

	public static ShapeStyle create(int value) {
		return valueOf(value);
	}

	public int getValue() {
		return value;
	}

	public int getStyleReference() {
		return value;
	}
}
