/*
 * Wraps the ObjectProperty made for an inline table style, so that it can be told apart from a
 * style named by GUID.
 */
package com.lanrobex.office.powerpoint.property;

/** An inline table style converted by PictureDataConverter, held as a property value. */
public final class ImageSource {
	private final ObjectProperty data;

	private ImageSource(ObjectProperty data) {
		this.data = data;
	}

	public static ImageSource valueOf(ObjectProperty data) {
		return new ImageSource(data);
	}

	public ObjectProperty getData() {
		return data;
	}
}
