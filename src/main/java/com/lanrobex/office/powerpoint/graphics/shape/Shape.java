/*
 * Holds the values every shape of a slide tree has, from its id and name to its geometry, fill,
 * effect and outline. The fields are package-private, so the builders of this package set them on
 * the shape they build, and code elsewhere only reads them through the getters. Each getter
 * returns the stored object itself.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.properties.line.LineFormat;

import com.lanrobex.office.powerpoint.geometry.ShapeGeometry;
import com.lanrobex.office.powerpoint.identity.ImageData;
import com.lanrobex.office.powerpoint.property.Effect;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.PlaceholderProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;
import com.lanrobex.office.powerpoint.property.type.BlackWhiteMode;

import java.util.HashSet;
import java.util.Set;

/**
 * Common supertype of the shapes of a slide tree. Every value stays null (or false) when the
 * source gives none; the transform holds ids 2001-2011 in EMU.
 */
public abstract class Shape {
	ImageData id;
	String name;
	boolean hidden;
	/**
	 * The only field created with the shape, so getLocks never returns null; an empty set means no
	 * locks.
	 */
	final Set<String> locks = new HashSet<>();
	PlaceholderProperties placeholder;
	BlackWhiteMode blackWhiteMode;
	TransformProperties transform;
	ShapeGeometry geometry;
	Fill fill;
	Effect effect;
	LineFormat line;

	public ImageData getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isHidden() {
		return hidden;
	}

	/**
	 * The locks set, by their XML attribute names (noGrp, noSelect, noRot ...).
	 */
	public Set<String> getLocks() {
		// Returns the live set, so adding to it or removing from it changes this shape's locks.
		return locks;
	}

	public PlaceholderProperties getPlaceholder() {
		return placeholder;
	}

	public BlackWhiteMode getBlackWhiteMode() {
		return blackWhiteMode;
	}

	public TransformProperties getTransform() {
		return transform;
	}

	public ShapeGeometry getGeometry() {
		return geometry;
	}

	public Fill getFill() {
		return fill;
	}

	public Effect getEffect() {
		return effect;
	}

	/** The outline (a:ln), or null. */
	public LineFormat getLine() {
		return line;
	}
}
