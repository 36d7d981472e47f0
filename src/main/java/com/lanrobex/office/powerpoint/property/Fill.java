/*
 * Roots the fill hierarchy; a subclass overrides isUnresolved when it must be replaced before
 * painting.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.graphics.NoFill;

/**
 * Base of every fill (solid, gradient, picture, pattern, none), as a property value and as what
 * the renderer paints. NONE is the one a:noFill.
 */
public abstract class Fill {
	/**
	 * A single shared no-fill instance.
	 */
	public static final Fill NONE = new NoFill();

	/** True for a fill that must be replaced before drawing (a:grpFill takes the group's). */
	public boolean isUnresolved() {
		return false;
	}
}
