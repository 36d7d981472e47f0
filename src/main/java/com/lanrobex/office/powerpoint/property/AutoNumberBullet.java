/*
 * Holds an auto-numbered bullet, built only through the create factories because the constructor
 * is private. The one-argument form starts numbering at 1.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.property.type.AutoNumberStyle;

/** An automatic numbering scheme and the number of the first paragraph (1 when not given). */
public final class AutoNumberBullet extends Bullets {
	private final AutoNumberStyle scheme;
	private final int startAt;

	private AutoNumberBullet(AutoNumberStyle scheme, int startAt) {
		this.scheme = scheme;
		this.startAt = startAt;
	}

	public static AutoNumberBullet create(AutoNumberStyle scheme) {
		return create(scheme, 1);
	}

	public static AutoNumberBullet create(AutoNumberStyle scheme, int startAt) {
		// startAt is stored unchecked, so zero or negative values pass through.
		return new AutoNumberBullet(scheme, startAt);
	}

	public AutoNumberStyle getScheme() {
		return scheme;
	}

	public int getStartAt() {
		return startAt;
	}
}
