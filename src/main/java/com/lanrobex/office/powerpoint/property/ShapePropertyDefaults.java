/*
 * Declares the ids of a manual layout bag and builds DEFAULTS once, when the class is first
 * initialised.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.property.type.LayoutTarget;
import com.lanrobex.office.powerpoint.property.type.OffsetType;

/**
 * A chart plot area's manual layout (c:manualLayout), keyed by the ids below. DEFAULTS holds the
 * schema defaults that a reader falls back to when an id is absent.
 */
public final class ShapePropertyDefaults extends PropertyBag {
	/** EnumProperty of a type.LayoutTarget. */
	public static final int LAYOUT_TARGET = 3001;
	/** EnumProperty of a type.OffsetType: c:xMode, c:yMode, c:wMode, c:hMode. */
	public static final int X_MODE = 3002, Y_MODE = 3003, WIDTH_MODE = 3004, HEIGHT_MODE = 3005;
	/** ProportionValue of the chart size: c:x, c:y, c:w, c:h. */
	public static final int X = 3006, Y = 3007, WIDTH = 3008, HEIGHT = 3009;

	/**
	 * Declared before the static block, so the object already exists when the block fills it.
	 */
	public static final ShapePropertyDefaults DEFAULTS = new ShapePropertyDefaults();

	static {
		DEFAULTS.setProperty(LAYOUT_TARGET, EnumProperty.valueOf(LayoutTarget.Outer));
		// Relies on X_MODE to HEIGHT_MODE being consecutive (3002 to 3005), so all four modes
		// default to Factor. X, Y, WIDTH and HEIGHT get no default and read as null.
		for (int id = X_MODE; id <= HEIGHT_MODE; id++) {
			DEFAULTS.setProperty(id, EnumProperty.valueOf(OffsetType.Factor));
		}
	}
}
