/*
 * Holds a string property value as given.
 */
package com.lanrobex.office.powerpoint.property;

/** A text value, such as a language tag. */
public final class StringProperty {
	private final String value;

	public StringProperty(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
