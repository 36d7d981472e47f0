/*
 * Holds a referenced name as a property value, kept unchanged.
 */
package com.lanrobex.office.powerpoint.property;

/** The name of something referred to, such as a bookmark. */
public final class ReferenceProperty {
	private final String name;

	public ReferenceProperty(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
