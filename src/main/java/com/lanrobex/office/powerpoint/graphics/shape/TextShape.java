/*
 * Adds text to a GroupShape: one TextBuffer, with run and paragraph properties in two RangeMaps
 * over its character indexes, plus the body properties and list style of the text body. Everything
 * but useBackgroundFill is final and created with the shape, so the getters never return null and
 * hand out live objects that callers fill in place.
 */
package com.lanrobex.office.powerpoint.graphics.shape;

import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.property.TextStyleProperties;
import com.lanrobex.office.powerpoint.ranges.RangeMap;
import com.lanrobex.office.powerpoint.render.text.TextBuffer;

/**
 * A p:sp shape with its text: one buffer for all paragraphs, with run and paragraph properties
 * keyed by the index of each range's last character.
 */
public final class TextShape extends GroupShape {
	/**
	 * Set by ShapeBuilder.setUseBackgroundFill; false when never set.
	 */
	boolean useBackgroundFill;
	private final TextBodyProperties bodyProperties = new TextBodyProperties();
	private final TextStyleProperties listStyle = new TextStyleProperties();
	/**
	 * Run keys and paragraph keys share this buffer's indexes, so the last run of a paragraph has
	 * the paragraph's key.
	 */
	private final TextBuffer text = new TextBuffer();
	private final RangeMap<RunProperties> runs = new RangeMap<>();
	private final RangeMap<ParagraphProperties> paragraphs = new RangeMap<>();

	public boolean isUseBackgroundFill() {
		return useBackgroundFill;
	}

	public TextBodyProperties getBodyProperties() {
		return bodyProperties;
	}

	public TextStyleProperties getListStyle() {
		return listStyle;
	}

	public TextBuffer getText() {
		return text;
	}

	public RangeMap<RunProperties> getRunPropertiesMap() {
		return runs;
	}

	public RangeMap<ParagraphProperties> getParagraphPropertiesMap() {
		return paragraphs;
	}
}
