/*
 * Serves as the base of every shape builder. The constructor stamps an id and a name onto a shape
 * supplied by the subclass, and each setter then writes one field or lock flag into that shape.
 * build returns that same shape, so nothing is copied and a setter called after build still
 * changes the result. Lock flags are kept as names in the shape's locks collection.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.properties.line.LineFormat;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.geometry.ShapeGeometry;
import com.lanrobex.office.powerpoint.identity.ImageData;
import com.lanrobex.office.powerpoint.property.Effect;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.PlaceholderProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;
import com.lanrobex.office.powerpoint.property.type.BlackWhiteMode;

/**
 * The setters every shape builder shares. Each writes straight into the shape that build returns,
 * so a later call replaces an earlier one.
 */
public abstract class AbstractShapeBuilder {
	protected final Shape shape;

	/**
	 * Subclasses create the concrete shape and pass it in. The id and name are written here, so no
	 * subclass has to set them itself.
	 */
	protected AbstractShapeBuilder(final Shape shape, final ImageData id, final String name) {
		this.shape = shape;
		shape.id = id;
		shape.name = name;
	}

	/**
	 * The placeholder of groups and connectors is converted but not kept.
	 */
	public static void ignorePlaceholder() {
	}

	public void setHidden(final boolean hidden) {
		shape.hidden = hidden;
	}

	/**
	 * Adds the name when locked and removes it otherwise. Every lock setter below is just this
	 * call with its own name.
	 */
	protected final void lock(final String name, final boolean locked) {
		if (locked) {
			shape.locks.add(name);
		} else {
			shape.locks.remove(name);
		}
	}

	/**
	 * Unlike the other lock setters, this one can only set its lock, never clear it.
	 */
	public void lockGrouping() {
		lock("noGrp", true);
	}

	public void setNoSelect(final boolean b) {
		lock("noSelect", b);
	}

	public void setNoRotation(final boolean b) {
		lock("noRot", b);
	}

	public void setNoChangeAspect(final boolean b) {
		lock("noChangeAspect", b);
	}

	public void setNoMove(final boolean b) {
		lock("noMove", b);
	}

	public void setNoResize(final boolean b) {
		lock("noResize", b);
	}

	public void setNoEditPoints(final boolean b) {
		lock("noEditPoints", b);
	}

	public void setNoAdjustHandles(final boolean b) {
		lock("noAdjustHandles", b);
	}

	public void setNoChangeArrowheads(final boolean b) {
		lock("noChangeArrowheads", b);
	}

	public void setNoChangeShapeType(final boolean b) {
		lock("noChangeShapeType", b);
	}

	public void setNoDrilldown(final boolean b) {
		lock("noDrilldown", b);
	}

	public void setPlaceholder(final PlaceholderProperties placeholder) {
		shape.placeholder = placeholder;
	}

	public void setBlackWhiteMode(final BlackWhiteMode mode) {
		shape.blackWhiteMode = mode;
	}

	public void setTransform(final TransformProperties transform) {
		shape.transform = transform;
	}

	public void setGeometry(final ShapeGeometry geometry) {
		shape.geometry = geometry;
	}

	public void setFill(final Fill fill) {
		shape.fill = fill;
	}

	public void setEffect(final Effect effect) {
		shape.effect = effect;
	}

	public void setLine(final LineFormat line) {
		shape.line = line;
	}

	/**
	 * The context is not used here. Subclasses narrow the return type.
	 */
	public Shape build(final PPTContext context) {
		return shape;
	}
}
