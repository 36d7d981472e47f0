/*
 * Collects text in a StringBuilder; length gives the index at which the next append starts, and
 * range keys are measured against these indices.
 */
package com.lanrobex.office.powerpoint.render.text;

/**
 * The plain text of a shape or table; its RangeMaps key properties by indices into it.
 */
public final class TextBuffer {
	private final StringBuilder text = new StringBuilder();

	public TextBuffer append(final String s) {
		text.append(s);
		return this;
	}

	public int length() {
		return text.length();
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
