package com.lanrobex.office.powerpoint;

import com.lanrobex.office.powerpoint.graphics.image.ImageSource;
import com.lanrobex.office.powerpoint.identity.IdGenerator;
import com.lanrobex.office.powerpoint.identity.IdKey;
import com.lanrobex.office.powerpoint.media.ImageData;

import java.util.HashMap;
import java.util.Map;

/** What the converters and renderers of one document share. */
public class PPTContext {
	private final Map<IdKey, IdGenerator> idRegistry = new HashMap<>();
	private int[] themeColors;

	/** The id generators of the document, one per converting class and id prefix. */
	public Map<IdKey, IdGenerator> getIdRegistry() {
		return idRegistry;
	}

	/** Where the decoder reads an image from; null without image data. */
	public ImageSource getImageSource(ImageData data) {
		return data == null ? null : new ImageSource(data);
	}

	/** The theme's colours, ARGB in a:clrScheme order; null without a theme. */
	public int[] getThemeColors() {
		return themeColors;
	}

	public void setThemeColors(int[] themeColors) {
		this.themeColors = themeColors;
	}
}
