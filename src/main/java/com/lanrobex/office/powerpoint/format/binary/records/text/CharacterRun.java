/*
 * Pairs a character count with the formatting that covers it; setLength lets the count change
 * after parsing, while the properties stay fixed.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] 2.9.44 TextCFRun: count (u32) and cf. */
public final class CharacterRun {
	private int length;
	private final CharacterPropsRecord properties;

	public CharacterRun(final int length, final CharacterPropsRecord cf) {
		this.length = length;
		properties = cf;
	}

	public int getLength() {
		return length;
	}

	public void setLength(final int length) {
		this.length = length;
	}

	public CharacterPropsRecord getProperties() {
		return properties;
	}
}
