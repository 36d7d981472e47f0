/*
 * Keeps a group's children in a list filled only through GroupShapeBuilder. getChildren returns
 * that list itself, not a copy.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import java.util.ArrayList;
import java.util.List;

/**
 * A group (or the slide's shape tree): its children in drawing order. Its transform may carry the
 * children's coordinate space (ids 2008-2011).
 */
public class GroupShape extends Shape {
	final List<Shape> children = new ArrayList<>();

	public List<Shape> getChildren() {
		return children;
	}
}
