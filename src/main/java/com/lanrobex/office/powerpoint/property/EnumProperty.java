/*
 * Wraps an enum constant as a property value.
 */
package com.lanrobex.office.powerpoint.property;

/** Wraps one enum constant as a property value; of, valueOf and create are the callers' names. */
public final class EnumProperty {
	private final Enum<?> value;

	private EnumProperty(Enum<?> value) {
		this.value = value;
	}

	public static EnumProperty valueOf(Enum<?> value) {
		// Every factory makes a new instance, so compare values through getValue, not with ==.
		return new EnumProperty(value);
	}

	public static EnumProperty of(Enum<?> value) {
		return valueOf(value);
	}

	public static EnumProperty create(Enum<?> value) {
		return valueOf(value);
	}

	public Enum<?> getValue() {
		return value;
	}
}
