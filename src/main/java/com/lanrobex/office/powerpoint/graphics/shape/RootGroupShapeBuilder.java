/*
 * Creates the builder for a slide's top-level group, handing its id and name straight to
 * GroupShapeBuilder.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.identity.ImageData;

/**
 * Builds the group of a slide's shape tree (p:spTree).
 */
public final class RootGroupShapeBuilder extends GroupShapeBuilder {

	public RootGroupShapeBuilder(final ImageData id, final String name) {
		super(id, name);
	}
}
