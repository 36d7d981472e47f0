/*
 * Keys a table style by its GUID. Equality and the hash code use only the GUID, so keys read by
 * different owners for the same GUID are equal and share one map entry.
 */
package com.lanrobex.office.powerpoint.convert;

import java.util.UUID;

/**
 * Names a table style by its GUID (a:tableStyleId). The owner is the ShapeConverter that read it;
 * two keys are equal when their GUIDs are.
 */
public final class UuidImageKey {
	private final Object owner;
	private final UUID id;

	public UuidImageKey(Object owner, UUID id) {
		this.owner = owner;
		this.id = id;
	}

	public Object getOwner() {
		return owner;
	}

	public UUID getId() {
		return id;
	}

	@Override
	public boolean equals(Object o) {
		// The owner plays no part. A key built with a null id throws NullPointerException here and
		// in hashCode.
		return o instanceof UuidImageKey && ((UuidImageKey) o).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
