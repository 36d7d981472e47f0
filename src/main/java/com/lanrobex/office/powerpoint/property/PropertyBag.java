/*
 * Stores properties in one HashMap from boxed id to value; subclasses only add id constants.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.HashMap;

/**
 * Base of every property bag: a sparse map from a numeric property id to its value. Only ids that
 * are set are stored, so an absent id (getProperty returns null) means "inherit or use the
 * default". The ids each converter writes are the constants of the bag classes: RunProperties
 * (101-132), ParagraphProperties (201-221), TableCellProperties (501-519), TextStyleProperties
 * (804-813 list styles, 3301-3304 label options), TableProperties (1001-1010), TableRowProperties
 * (1101), TextBodyProperties (1901-1921), TransformProperties (2001-2011), PlaceholderProperties
 * (2101-2105) and ShapePropertyDefaults (3001-3009).
 */
public abstract class PropertyBag {
	private final HashMap<Integer, Object> values = new HashMap<>();

	public void setProperty(int id, Object value) {
		// A later call with the same id replaces the earlier value, and a null value reads back
		// the same as an unset id.
		values.put(id, value);
	}

	/** The name the .ppt text writer uses for setProperty. */
	public void set(int id, Object value) {
		setProperty(id, value);
	}

	public Object getProperty(int id) {
		// Returns null when the id was never set; the caller casts the result to the type named by
		// the id's constant.
		return values.get(id);
	}
}
