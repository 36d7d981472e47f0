/*
 * Boxes a boolean as a property value, with two shared instances, TRUE and FALSE.
 */
package com.lanrobex.office.powerpoint.property;

public final class BooleanProperty {
	public static final BooleanProperty TRUE = new BooleanProperty(true);
	public static final BooleanProperty FALSE = new BooleanProperty(false);

	private final boolean value;

	private BooleanProperty(boolean value) {
		this.value = value;
	}

	public static BooleanProperty valueOf(boolean value) {
		// Always returns one of the two shared instances, so values from here can be compared with
		// ==; create is the same call.
		return value ? TRUE : FALSE;
	}

	public static BooleanProperty create(boolean value) {
		return valueOf(value);
	}

	public boolean getValue() {
		return value;
	}
}
