/*
 * Static helpers that wrap parsed effect lists and line properties into model objects; a line's
 * fill goes through a fresh FillConverter.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTEffectList;
import com.lanrobex.office.powerpoint.model.xml.drawing.CTLineProperties;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.Effect;

/**
 * Converts effect lists and lines (a:ln, table cell borders) into the model's values.
 */
public final class EffectConverter {

	private EffectConverter() {
	}

	/** The effects of a:effectLst or a:effectDag in order; an empty list is Effect.NONE. */
	public static Effect convert(CTEffectList effects) {
		// Every empty list gets the shared Effect.NONE rather than a new empty Effect.
		return effects.effects.isEmpty() ? Effect.NONE : new Effect(effects.effects);
	}

	/** A line with its own fill, converted without a part context (no picture fills). */
	public static LineFormat convert(CTLineProperties line) {
		return LineFormat.valueOf(line, new FillConverter().toFill(line));
	}
}
