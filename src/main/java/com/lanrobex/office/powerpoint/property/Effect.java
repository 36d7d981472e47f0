/*
 * Wraps a parsed effect list as one property value; the list is kept as passed, not copied.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Collections;
import java.util.List;

/**
 * A shape's or run's effect list (a:effectLst or a:effectDag): the parsed effect elements in
 * document order. NONE is the empty list that a:noEffects (or an empty list) stands for.
 */
public final class Effect {
	/**
	 * Shares an immutable empty list, so NONE can be recognised by identity.
	 */
	public static final Effect NONE = new Effect(Collections.emptyList());

	private final List<?> effects;

	public Effect(List<?> effects) {
		this.effects = effects;
	}

	public List<?> getEffects() {
		return effects;
	}
}
