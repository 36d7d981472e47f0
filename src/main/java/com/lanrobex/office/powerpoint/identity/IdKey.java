/*
 * A value key pairing a class and a name, built only through of, whose equals and hashCode agree
 * so it works as a map key.
 */
package com.lanrobex.office.powerpoint.identity;

import java.util.Objects;

/** Names one IdGenerator in a PPTContext's registry: the converting class and an id prefix. */
public final class IdKey {
	private final Class<?> owner;
	private final String name;

	private IdKey(Class<?> owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	public static IdKey of(Class<?> owner, String name) {
		return new IdKey(owner, name);
	}

	@Override
	public boolean equals(Object o) {
		// Classes are compared by identity; a null name equals only another null name.
		return o instanceof IdKey && ((IdKey) o).owner == owner
				&& Objects.equals(((IdKey) o).name, name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(owner, name);
	}
}
