/*
 * Builds a GroupShape, adding children and the group-only lock. The package-private constructor
 * lets a subclass in this package supply its own GroupShape.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.identity.ImageData;

/**
 * Builds a group; children keep the order in which they are added.
 */
public class GroupShapeBuilder extends AbstractShapeBuilder {

	public GroupShapeBuilder(final ImageData id, final String name) {
		this(new GroupShape(), id, name);
	}

	GroupShapeBuilder(final GroupShape shape, final ImageData id, final String name) {
		super(shape, id, name);
	}

	public void setNoUngrouping(final boolean b) {
		lock("noUngrp", b);
	}

	/**
	 * Does the same as setNoRotation, under a second name.
	 */
	public void setRotationLocked(final boolean b) {
		setNoRotation(b);
	}

	/**
	 * Appends to the end, so the order of calls becomes the drawing order. Neither duplicates nor
	 * null are checked.
	 */
	public void addChild(final Shape child) {
		((GroupShape) shape).children.add(child);
	}

	@Override
	public GroupShape build(final PPTContext context) {
		return (GroupShape) shape;
	}
}
