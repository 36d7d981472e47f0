/*
 * Holds a picture's relative-resize flag on top of the values every Shape carries.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

/**
 * A picture (p:pic); its image is the picture fill, followed by any fill of its shape properties.
 */
public final class PictureShape extends Shape {
	boolean preferRelativeResize;

	public boolean isPreferRelativeResize() {
		return preferRelativeResize;
	}
}
