/*
 * Holds the text drawn as a bullet. The char overload makes a one-character string, so both forms
 * store a String.
 */
package com.lanrobex.office.powerpoint.property;

public final class CharacterBullet extends Bullets {
	private final String character;

	private CharacterBullet(String character) {
		this.character = character;
	}

	public static CharacterBullet create(String character) {
		return new CharacterBullet(character);
	}

	public static CharacterBullet create(char character) {
		return create(String.valueOf(character));
	}

	public String getCharacter() {
		return character;
	}
}
