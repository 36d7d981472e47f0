/*
 * Immutable pair of a signed position and an unsigned type, built by TabStops from each four-byte
 * entry.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] 2.9.53 TabStop: position (master units) and type (0 left, 1 centre, 2 right, 3 decimal). */
public final class TabStopRecord {
	private final short position;
	private final int type;

	public TabStopRecord(final short position, final int type) {
		this.position = position;
		this.type = type;
	}

	public short getPosition() {
		return position;
	}

	public int getType() {
		return type;
	}
}
