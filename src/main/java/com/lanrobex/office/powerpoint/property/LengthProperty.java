/*
 * Pairs a number with one of three unit codes; value can be read only together with unit.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * A length or proportion with its unit: PERCENT (1/1000 of a percent, 100000 = 100 %), EMU (1/914400
 * inch) or POINT (1/100 pt). DEFAULT means "follow the text" (a bullet size taken from the run).
 */
public final class LengthProperty {
	/**
	 * For example, POINT 1200 is 12 pt, EMU 914400 is one inch and PERCENT 50000 is 50 %.
	 */
	public static final int PERCENT = 1;
	public static final int EMU = 2;
	public static final int POINT = 3;
	/**
	 * A shared instance equal in value to valueOf(PERCENT, 100000); only identity tells "follow
	 * the text" apart from an explicit 100 %.
	 */
	public static final LengthProperty DEFAULT = new LengthProperty(PERCENT, 100000);

	private final int unit;
	private final int value;

	private LengthProperty(int unit, int value) {
		this.unit = unit;
		this.value = value;
	}

	public static LengthProperty valueOf(int unit, int value) {
		return new LengthProperty(unit, value);
	}

	public static LengthProperty create(int unit, int value) {
		return valueOf(unit, value);
	}

	public int getUnit() {
		return unit;
	}

	public int getValue() {
		return value;
	}
}
