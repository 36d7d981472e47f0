/*
 * Holds one master text style level: its number and the paragraph and character properties read
 * for it.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] 2.9.33 TextMasterStyleLevel: level (text types 5 and up only), pf and cf. */
public final class TextMasterStyleLevel {
	/**
	 * Below text type 5 this is the level's index in the record, which stores no number for those
	 * types.
	 */
	private final int level;
	private final ParagraphPropsRecord paragraphProperties;
	private final CharacterPropsRecord characterProperties;

	public TextMasterStyleLevel(final int level, final ParagraphPropsRecord pf,
			final CharacterPropsRecord cf) {
		this.level = level;
		paragraphProperties = pf;
		characterProperties = cf;
	}

	public int getLevel() {
		return level;
	}

	public ParagraphPropsRecord getParagraphProperties() {
		return paragraphProperties;
	}

	public CharacterPropsRecord getCharacterProperties() {
		return characterProperties;
	}
}
