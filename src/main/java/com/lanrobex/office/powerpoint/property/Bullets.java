/*
 * Root of the bullet kinds; PICTURE is one shared instance, so compare it by identity.
 */
package com.lanrobex.office.powerpoint.property;

/** Base of the bullet kinds stored under ParagraphProperties.BULLET. PICTURE is a:buBlip. */
public abstract class Bullets {
	public static final Bullets PICTURE = new Bullets() {
	};
}
