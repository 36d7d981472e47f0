/*
 * Builds a PictureShape, adding the resize preference and the noCrop lock to the shared setters.
 * build returns the same shape.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.identity.ImageData;

public final class PictureBuilder extends AbstractShapeBuilder {

	public PictureBuilder(final ImageData id, final String name) {
		super(new PictureShape(), id, name);
	}

	public void setPreferRelativeResize(final boolean b) {
		((PictureShape) shape).preferRelativeResize = b;
	}

	public void setNoCrop(final boolean b) {
		lock("noCrop", b);
	}

	@Override
	public PictureShape build(final PPTContext context) {
		// This cast holds, because the constructor always passes a PictureShape.
		return (PictureShape) shape;
	}
}
