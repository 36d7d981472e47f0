/*
 * Packs a colour into one ARGB int and reads the channels back by shifting and masking.
 */
package com.lanrobex.office.drawing.color;

/** An sRGB colour with alpha, held as one 0xAARRGGBB value. */
public final class OfficeColor {
	private final int value;

	/** value is 0xAARRGGBB; without hasAlpha the colour is opaque. */
	public OfficeColor(final int value, final boolean hasAlpha) {
		// Without alpha, 0x336699 becomes 0xFF336699.
		this.value = hasAlpha ? value : 0xFF000000 | value;
	}

	public OfficeColor(final int r, final int g, final int b, final int a) {
		// Each channel is masked to 8 bits, so 256 becomes 0 rather than spilling into the next
		// channel.
		value = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
	}

	public int getRed() {
		return value >> 16 & 0xFF;
	}

	public int getGreen() {
		return value >> 8 & 0xFF;
	}

	public int getBlue() {
		return value & 0xFF;
	}

	/**
	 * Can be negative, since an alpha of 0x80 or above sets the sign bit.
	 */
	public int toInt() {
		return value;
	}
}
