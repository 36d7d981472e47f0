/*
 * Holds an image part's name and raw bytes as given.
 */
package com.lanrobex.office.powerpoint.media;

/** The bytes of an image part (PNG, JPEG, ...) and its part name. */
public final class ImageData {
	private final String name;
	private final byte[] bytes;

	public ImageData(String name, byte[] bytes) {
		this.name = name;
		this.bytes = bytes;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the stored array itself, so changing it changes this image.
	 */
	public byte[] getBytes() {
		return bytes;
	}
}
