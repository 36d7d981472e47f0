/*
 * Holds a table-style key of either kind as an Object; callers tell the kinds apart with
 * instanceof.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * Refers to a table style: either an inline one (an ImageSource) or one named by its GUID (a
 * convert.UuidImageKey), resolved when it is drawn.
 */
public final class ImageReference {
	private final Object key;

	private ImageReference(Object key) {
		this.key = key;
	}

	public static ImageReference valueOf(Object key) {
		return new ImageReference(key);
	}

	public Object getKey() {
		return key;
	}
}
