/*
 * Four tick mark kinds, read from a chart's val token by of.
 */
package com.lanrobex.office.powerpoint.model.chart;

/** c:majorTickMark and c:minorTickMark: cross, in, out or none. */
public enum TickMark {
	Cross, In, Out, None;

	/** The tick mark of a val token; null when the token is absent or unknown. */
	public static TickMark of(String val) {
		for (TickMark t : values()) {
			// Matching ignores case, so in gives In; a null val matches nothing and gives null.
			if (t.name().equalsIgnoreCase(val)) {
				return t;
			}
		}
		return null;
	}
}
