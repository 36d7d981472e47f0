/*
 * Marker for an absent fill; getInstance casts Fill.NONE, throwing ClassCastException if that is
 * another kind of Fill.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.property.Fill;

/** a:noFill: nothing is painted. The one instance is Fill.NONE. */
public final class NoFill extends Fill {

	public NoFill() {
	}

	public static NoFill getInstance() {
		return (NoFill) Fill.NONE;
	}
}
