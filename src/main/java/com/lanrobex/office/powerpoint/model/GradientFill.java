/*
 * Holds the stops and tile insets of a gradient as public mutable fields that builders set
 * directly; the getters return the same objects, and concrete gradients extend it.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.Fraction;

import java.util.ArrayList;
import java.util.List;

/**
 * A gradient: colours with their positions (0 to 100000), paired by index, and the tile
 * rectangle's insets (null is 0). The builders of graphics fill these fields.
 */
public abstract class GradientFill extends Fill {
	/**
	 * colors and positions are separate lists kept in step: stop i is colors.get(i) at
	 * positions.get(i), so both must grow together.
	 */
	public final List<ColorChoice> colors = new ArrayList<>();
	public final List<Integer> positions = new ArrayList<>();
	public EnumProperty tileMode;
	public Fraction left, top, right, bottom;

	public List<ColorChoice> getColors() {
		return colors;
	}

	public List<Integer> getPositions() {
		return positions;
	}

	public Fraction getLeft() {
		return left;
	}

	public Fraction getTop() {
		return top;
	}

	public Fraction getRight() {
		return right;
	}

	public Fraction getBottom() {
		return bottom;
	}
}
