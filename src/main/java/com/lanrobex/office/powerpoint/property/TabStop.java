/*
 * Holds one tab stop and orders tab stops by position alone.
 */
package com.lanrobex.office.powerpoint.property;

/** A tab stop at a position (EMU) with its alignment, ordered by position. */
public final class TabStop implements Comparable<TabStop> {
	private final int position;
	private final TabAlignment alignment;

	public TabStop(int position, TabAlignment alignment) {
		this.position = position;
		this.alignment = alignment;
	}

	public int getPosition() {
		return position;
	}

	public TabAlignment getAlignment() {
		return alignment;
	}

	@Override
	public int compareTo(TabStop other) {
		// Stops at the same position compare as 0 whatever their alignments; equals is left as
		// identity.
		return Integer.compare(position, other.position);
	}
}
