/*
 * Bullet kinds: none, a character, or automatic numbering.
 */
package com.lanrobex.office.powerpoint.text.layout;

/** The kind of bullet TextBodyWriter chose for a paragraph. */
enum BulletType {
	NoneBullet, CharBullet, AutoNumberBullet
}
