/*
 * Resolves a colour to ARGB at draw time. resolveColor takes either the stored literal or the
 * scheme colour looked up through ChartDrawParams, then passes it through transform, the one hook
 * a subclass overrides.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;

/**
 * A colour: a literal ARGB value or a scheme colour looked up when drawing. A subclass may add
 * modifiers (lumMod, alpha, ...) by overriding transform.
 */
public class ColorChoice {
	/**
	 * Full alpha with zero red, green and blue, which is opaque black.
	 */
	public static final ColorChoice DEFAULT = fromRgb(0xFF000000);

	private final int rgb;
	private final SchemeColor scheme;

	protected ColorChoice(int rgb, SchemeColor scheme) {
		this.rgb = rgb;
		this.scheme = scheme;
	}

	public static ColorChoice fromRgb(int argb) {
		return new ColorChoice(argb, null);
	}

	public static ColorChoice valueOf(SchemeColor scheme) {
		// The literal is set to 0 and is never read while scheme is non-null.
		return new ColorChoice(0, scheme);
	}

	/** The scheme colour, or null for a literal one. */
	public SchemeColor getScheme() {
		return scheme;
	}

	/** The ARGB value, with the scheme colour taken from params. */
	public int resolveColor(ChartDrawParams params) {
		// transform runs on both paths, so a subclass's modifiers apply alike to literal and
		// scheme colours.
		return transform(scheme == null ? rgb : params.resolveSchemeColor(scheme));
	}

	/** Applies this colour's modifiers to its base ARGB value; a plain colour has none. */
	protected int transform(int argb) {
		return argb;
	}
}
