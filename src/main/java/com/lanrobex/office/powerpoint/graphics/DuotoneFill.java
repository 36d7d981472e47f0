/*
 * Immutable holder for a pattern fill: the BlipRef of the pattern bitmap and the two colours its
 * pixels take. The colours are kept as ColorChoices, which ChartDrawParams can turn into ARGB.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.graphics.enums.BlipRef;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.Fill;

/**
 * a:pattFill: a preset pattern bitmap whose black pixels take the first colour and white pixels
 * the second. The pattern bitmaps draw the pattern in white, so the first colour is the
 * background (a:bgClr) and the second the foreground (a:fgClr).
 */
public final class DuotoneFill extends Fill {
	private final BlipRef blip;
	private final ColorChoice first, second;

	public DuotoneFill(BlipRef blip, ColorChoice first, ColorChoice second) {
		this.blip = blip;
		this.first = first;
		this.second = second;
	}

	public BlipRef getBlip() {
		return blip;
	}

	public ColorChoice getFirstColor() {
		return first;
	}

	public ColorChoice getSecondColor() {
		return second;
	}
}
