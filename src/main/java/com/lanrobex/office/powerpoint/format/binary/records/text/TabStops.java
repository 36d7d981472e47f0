/*
 * Reads the count, then each stop's position and type; size() tells ParagraphPropsRecord how far
 * to advance, so two stops take 2 + 8 = 10 bytes.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

import org.apache.poi.util.LittleEndian;

/** [MS-PPT] 2.9.52 TabStops: count (u16), then count TabStop entries of 4 bytes. */
public final class TabStops {
	private final TabStopRecord[] stops;

	public TabStops(final byte[] b, final int at) {
		stops = new TabStopRecord[LittleEndian.getUShort(b, at)];
		for (int i = 0; i != stops.length; ++i) {
			stops[i] = new TabStopRecord(LittleEndian.getShort(b, at + 2 + 4 * i),
					LittleEndian.getUShort(b, at + 4 + 4 * i));
		}
	}

	/** The bytes this structure takes. */
	int size() {
		return 2 + 4 * stops.length;
	}

	public short getCount() {
		return (short) stops.length;
	}

	public TabStopRecord[] getStops() {
		return stops;
	}
}
