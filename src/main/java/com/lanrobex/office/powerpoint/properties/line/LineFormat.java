/*
 * Carries a resolved chart line. valueOf takes width, cap and join straight from the parsed a:ln
 * and turns its preset dash name into a Dash through PresetLineTypes. It pairs these with a fill
 * the caller has already converted. All fields are final.
 */
package com.lanrobex.office.powerpoint.properties.line;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTLineProperties;
import com.lanrobex.office.powerpoint.properties.PresetLineTypes;
import com.lanrobex.office.powerpoint.property.Fill;

/**
 * A line (a:ln) as a chart draws it: width in EMU, cap (rnd, sq or flat), join (round, bevel or
 * miter), dash and fill; a null cap, join or fill takes the default (flat, round, no line).
 */
public final class LineFormat {
	private final long width;
	private final String cap, join;
	private final Dash dash;
	private final Fill fill;

	public LineFormat(long width, String cap, String join, Dash dash, Fill fill) {
		this.width = width;
		this.cap = cap;
		this.join = join;
		this.dash = dash;
		this.fill = fill;
	}

	/** The line of ln, with fill the converted fill of ln. */
	public static LineFormat valueOf(CTLineProperties ln, Fill fill) {
		// A missing a:prstDash becomes a null name, which PresetLineTypes.valueOf turns into the
		// solid DEFAULT.
		return new LineFormat(ln.width, ln.cap, ln.lineJoin,
				PresetLineTypes.valueOf(ln.dashStyle == null ? null : ln.dashStyle.val), fill);
	}

	public long getWidth() {
		return width;
	}

	public String getCap() {
		return cap;
	}

	public String getJoin() {
		return join;
	}

	/** The miter limit as a ratio of the width: a:miter's default, 800000 (8.0). */
	public float getMiterLimit() {
		// Fixed at 8 whatever the parsed a:ln holds; nothing here reads its miter limit.
		return 8f;
	}

	public Dash getDash() {
		return dash;
	}

	public Fill getFill() {
		return fill;
	}

	/** Dash and gap lengths, alternating, as multiples of the line width. */
	public static class Dash {
		private final int[] pattern;

		public Dash(int[] pattern) {
			this.pattern = pattern;
		}

		public int[] getPattern() {
			return pattern;
		}
	}
}
