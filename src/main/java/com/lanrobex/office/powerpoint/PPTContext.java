/*
 * Holds state that DocumentSession fills while opening and that converters and draw params read
 * afterwards: the parsed parts by path, the theme's twelve scheme colours, and the id generators.
 * Nothing is ever cleared.
 */
package com.lanrobex.office.powerpoint;

import com.lanrobex.office.powerpoint.graphics.image.ImageSource;
import com.lanrobex.office.powerpoint.identity.IdGenerator;
import com.lanrobex.office.powerpoint.identity.IdKey;
import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.part.ColorContext;

import java.util.HashMap;
import java.util.Map;

/** What the converters and renderers of one document share. */
public class PPTContext {
	private final Map<IdKey, IdGenerator> idRegistry = new HashMap<>();
	/**
	 * Set once, after the theme is parsed; stays null for a .ppt or a package without a theme.
	 */
	private int[] themeColors;
	/** Each parsed part, by its path in the package. */
	private final Map<String, ColorContext> parts = new HashMap<>();

	/** The id generators of the document, one per converting class and id prefix. */
	public Map<IdKey, IdGenerator> getIdRegistry() {
		return idRegistry;
	}

	/** Where the decoder reads an image from; null without image data. */
	public ImageSource getImageSource(ImageData data) {
		// Returns a new wrapper on each call.
		return data == null ? null : new ImageSource(data);
	}

	public Map<String, ColorContext> getParts() {
		return parts;
	}

	/** The theme's colours, ARGB in a:clrScheme order; null without a theme. */
	public int[] getThemeColors() {
		return themeColors;
	}

	public void setThemeColors(int[] themeColors) {
		this.themeColors = themeColors;
	}
}
