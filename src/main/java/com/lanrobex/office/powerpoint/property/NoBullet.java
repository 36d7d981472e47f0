/*
 * Marks the absence of a bullet; create always returns one shared instance.
 */
package com.lanrobex.office.powerpoint.property;

public final class NoBullet extends Bullets {
	private static final NoBullet INSTANCE = new NoBullet();

	public static NoBullet create() {
		return INSTANCE;
	}
}
