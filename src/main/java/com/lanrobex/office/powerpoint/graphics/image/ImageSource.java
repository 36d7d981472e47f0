/*
 * Pairs image bytes with a part key built from the image's name. The data must not be null,
 * because its name is read before anything is stored.
 */
package com.lanrobex.office.powerpoint.graphics.image;

import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.part.ImageKey;

/** An image the decoder can read: the key of its part and its bytes. */
public final class ImageSource extends ImageKey {
	private final ImageData data;

	public ImageSource(ImageData data) {
		super(null, data.getName());
		this.data = data;
	}

	public ImageData getImageData() {
		return data;
	}
}
