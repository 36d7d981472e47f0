/*
 * Holds the settings of a tiled picture fill as six values fixed at construction, each read back
 * through its own getter. Nothing is checked or converted, so a null passed in comes back as null.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fraction;
import com.lanrobex.office.powerpoint.property.LengthProperty;

/** a:tile: anchor (Alignment), flip (TileFlip), scale and offset (EMU) of a tiled picture. */
public final class TileProperties {
	private final EnumProperty alignment, flip;
	private final Fraction scaleX, scaleY;
	private final LengthProperty offsetX, offsetY;

	/**
	 * Takes alignment, flip, scale X and Y, then offset X and Y in that order. Swapping two
	 * arguments of the same type still compiles.
	 */
	public TileProperties(EnumProperty alignment, EnumProperty flip, Fraction scaleX,
			Fraction scaleY, LengthProperty offsetX, LengthProperty offsetY) {
		this.alignment = alignment;
		this.flip = flip;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public EnumProperty getAlignment() {
		return alignment;
	}

	public EnumProperty getFlip() {
		return flip;
	}

	public Fraction getScaleX() {
		return scaleX;
	}

	public Fraction getScaleY() {
		return scaleY;
	}

	public LengthProperty getOffsetX() {
		return offsetX;
	}

	public LengthProperty getOffsetY() {
		return offsetY;
	}
}
