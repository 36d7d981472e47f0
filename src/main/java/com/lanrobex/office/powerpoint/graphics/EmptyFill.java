/*
 * A shared, stateless marker fill whose isUnresolved answers true, telling callers to substitute
 * the group's fill.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.property.Fill;

/** a:grpFill: the fill of the enclosing group, to be resolved before drawing. */
public final class EmptyFill extends Fill {
	private static final EmptyFill INSTANCE = new EmptyFill();

	private EmptyFill() {
	}

	public static EmptyFill getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean isUnresolved() {
		return true;
	}
}
