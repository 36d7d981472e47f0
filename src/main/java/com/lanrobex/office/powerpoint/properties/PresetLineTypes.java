/*
 * Maps a:prstDash names to dash patterns. NAMES and PATTERNS are parallel arrays searched by
 * index, and any name they lack falls back to one shared solid dash.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.line.LineFormat;

/**
 * The preset dashes of a:prstDash. SOLID, which DEFAULT (no a:prstDash) also is, has a class of its
 * own, so that a renderer can tell it from the dashes by class.
 */
public final class PresetLineTypes {
	/**
	 * An empty pattern means no dashes or gaps. DEFAULT is this same object, so a solid line can
	 * be recognised by identity.
	 */
	public static final LineFormat.Dash SOLID = new LineFormat.Dash(new int[0]) {
	};
	public static final LineFormat.Dash DEFAULT = SOLID;

	private static final String[] NAMES = { "dot", "dash", "lgDash", "dashDot", "lgDashDot", "lgDashDotDot", "sysDash",
			"sysDot", "sysDashDot", "sysDashDotDot" };
	/**
	 * Row i belongs to NAMES[i], so a new name needs its row at the same index. For example,
	 * dashDot is a dash 4 widths long, a gap of 3, a dot of 1 and a gap of 3.
	 */
	private static final int[][] PATTERNS = { { 1, 3 }, { 4, 3 }, { 8, 3 }, { 4, 3, 1, 3 }, { 8, 3, 1, 3 },
			{ 8, 3, 1, 3, 1, 3 }, { 3, 1 }, { 1, 1 }, { 3, 1, 1, 1 }, { 3, 1, 1, 1, 1, 1 } };

	private PresetLineTypes() {
	}

	/** The dash of a prstDash val; DEFAULT for null, solid or an unknown name. */
	public static LineFormat.Dash valueOf(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) {
				// Each call makes a new Dash, but the Dash holds the row of PATTERNS itself, so
				// the array from getPattern must not be written to.
				return new LineFormat.Dash(PATTERNS[i]);
			}
		}
		return DEFAULT;
	}
}
