/*
 * Names theme colours and maps file ids to constants. Constant order matters: ChartDrawParams and
 * ColorMapping index arrays by ordinal, so moving a constant changes which theme colour it reads.
 */
package com.lanrobex.office.powerpoint.graphics;

/**
 * A colour taken from the theme. The first twelve are the theme's slots in a:clrScheme order;
 * Background1 to FollowedHyperlink-style names are mapped onto them by a ColorMapping.
 * PlaceholderColor is a style's phClr and TextColor the colour of the text a bullet follows.
 */
public enum SchemeColor {
	Dark1("dk1"), Light1("lt1"), Dark2("dk2"), Light2("lt2"), Accent1("accent1"),
	Accent2("accent2"), Accent3("accent3"), Accent4("accent4"), Accent5("accent5"),
	Accent6("accent6"), Hyperlink("hlink"), FollowedHyperlink("folHlink"), Background1("bg1"),
	Text1("tx1"), Background2("bg2"), Text2("tx2"), PlaceholderColor("phClr"), TextColor(null);

	private final String id;

	SchemeColor(String id) {
		this.id = id;
	}

	/** The constant named so in a file (schemeClr@val, clrMap attributes), or null. */
	public static SchemeColor of(String id) {
		// A linear scan; TextColor has no id and is never returned, and an unmatched id gives
		// null.
		for (SchemeColor c : values()) {
			if (c.id != null && c.id.equals(id)) {
				return c;
			}
		}
		return null;
	}
}
