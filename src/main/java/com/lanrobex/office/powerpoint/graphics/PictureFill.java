/*
 * Immutable image fill in one of two modes. Each constructor nulls the other mode's field, so a
 * caller tells tiling from stretching by whether getTile or getStretch is non-null. Crop, stretch
 * and tile are held as given.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.property.Fill;

/** a:blipFill: an image, cropped by crop, then either tiled or stretched into a rectangle. */
public final class PictureFill extends Fill {
	private final ImageData imageData;
	private final FillRect crop, stretch;
	private final TileProperties tile;

	public PictureFill(ImageData imageData, FillRect crop, TileProperties tile) {
		this.imageData = imageData;
		this.crop = crop;
		this.stretch = null;
		this.tile = tile;
	}

	public PictureFill(ImageData imageData, FillRect crop, FillRect stretch) {
		this.imageData = imageData;
		this.crop = crop;
		this.stretch = stretch;
		this.tile = null;
	}

	public ImageData getImageData() {
		return imageData;
	}

	public FillRect getCrop() {
		return crop;
	}

	public FillRect getStretch() {
		return stretch;
	}

	public TileProperties getTile() {
		return tile;
	}
}
