/*
 * Wraps an arbitrary object as a property value; the class is not final, and the object is held as
 * passed.
 */
package com.lanrobex.office.powerpoint.property;

/** Wraps any object as a property value: a line format, an effect, a font or a nested bag. */
public class ObjectProperty {
	private final Object value;

	public ObjectProperty(Object value) {
		this.value = value;
	}

	public static ObjectProperty valueOf(Object value) {
		return new ObjectProperty(value);
	}

	public Object getValue() {
		return value;
	}
}
