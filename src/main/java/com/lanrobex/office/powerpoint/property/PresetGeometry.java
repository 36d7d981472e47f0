/*
 * Holds a preset shape name and a raw HashMap of its adjust values keyed by guide name. The
 * one-argument constructor starts with a fresh empty map.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.HashMap;

/**
 * A preset shape (a:prstGeom/@prst) with its adjust values (a:avLst), by guide name.
 */
public final class PresetGeometry {
	private final String preset;
	private final HashMap adjustValues;

	public PresetGeometry(String preset) {
		this(preset, new HashMap());
	}

	public PresetGeometry(String preset, HashMap adjustValues) {
		this.preset = preset;
		this.adjustValues = adjustValues;
	}

	public String getPreset() {
		return preset;
	}

	/**
	 * Returns the map itself, so additions made by the caller show in this geometry.
	 */
	public HashMap getAdjustValues() {
		return adjustValues;
	}
}
