/*
 * Holds a font element's attributes in public mutable fields; DEFAULT is recognised by identity.
 */
package com.lanrobex.office.powerpoint.property;

/**
 * A text font (a:latin, a:ea, a:cs, a:sym, a:buFont). DEFAULT is "follow the text font" (a:buFontTx).
 */
public final class FontDescriptor {
	public static final FontDescriptor DEFAULT = new FontDescriptor();

	public String typeface;
	public String panose;
	public int pitchFamily;
	public int charset;
}
