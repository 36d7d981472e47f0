/*
 * An immutable pair of a number and its name.
 */
package com.lanrobex.office.powerpoint.identity;

/** The id an IdGenerator gives to one XML id (a shape's cNvPr id, a relationship id). */
public final class ImageData {
	private final long id;
	private final String name;

	/**
	 * Package-private, so only code of the identity package, such as IdGenerator, creates one.
	 */
	ImageData(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	/** The generator's prefix followed by the id, such as "rId3"; the bare id without a prefix. */
	public String getName() {
		return name;
	}
}
