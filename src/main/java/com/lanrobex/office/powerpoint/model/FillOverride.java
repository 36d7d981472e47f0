/*
 * Wraps other draw parameters so that a style's placeholder colour paints as one chosen colour,
 * while every other scheme colour resolves as before.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.property.ColorChoice;

/** Draw parameters in which the placeholder colour (phClr) of a style is color. */
public final class FillOverride extends ChartDrawParams {
	private final ChartDrawParams base;
	private final ColorChoice color;

	public FillOverride(ChartDrawParams base, ColorChoice color) {
		super(base.getThemeColors(), base.getColorMapping());
		this.base = base;
		this.color = color;
	}

	@Override
	public int resolveSchemeColor(SchemeColor c) {
		// color is resolved against base, not this object, and other scheme colours go to base, so
		// any override base applies still holds.
		return c == SchemeColor.PlaceholderColor ? color.resolveColor(base) : base.resolveSchemeColor(c);
	}
}
