/*
 * Builds a TextShape: the constructor hands a new TextShape to GroupShapeBuilder, and the setters
 * write straight into it.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.identity.ImageData;

/**
 * Builds a p:sp shape. Its text is written into the built TextShape.
 */
public final class ShapeBuilder extends GroupShapeBuilder {

	public ShapeBuilder(final ImageData id, final String name) {
		super(new TextShape(), id, name);
	}

	public void setUseBackgroundFill(final boolean b) {
		((TextShape) shape).useBackgroundFill = b;
	}

	public void setNoTextEdit(final boolean b) {
		lock("noTextEdit", b);
	}

	/**
	 * Returns the same TextShape on every call, whatever the context; the cast holds because the
	 * constructor supplied that TextShape.
	 */
	@Override
	public TextShape build(final PPTContext context) {
		return (TextShape) shape;
	}
}
