/*
 * Maps each SchemeColor to the theme slot it stands for, through an array indexed by ordinal. The
 * array starts from values(), so every constant maps to itself until the constructor applies the
 * bg and tx defaults.
 */
package com.lanrobex.office.powerpoint.graphics;

/**
 * p:clrMap: which theme slot each mapped name (bg1, tx1, bg2, tx2, accent1-6, hlink, folHlink)
 * stands for. By default bg1 is lt1, tx1 is dk1, bg2 is lt2, tx2 is dk2 and the rest are
 * themselves.
 */
public final class ColorMapping {
	private final SchemeColor[] map = SchemeColor.values();

	public ColorMapping() {
		setBackground1(SchemeColor.Light1);
		setText1(SchemeColor.Dark1);
		setBackground2(SchemeColor.Light2);
		setText2(SchemeColor.Dark2);
	}

	/** The theme slot for c; slots and unmapped names are returned as they are. */
	public SchemeColor map(SchemeColor c) {
		// One step only: a name mapped to another mapped name is not followed further.
		return map[c.ordinal()];
	}

	private void set(SchemeColor name, SchemeColor slot) {
		// A null slot, as SchemeColor.of gives for an unknown or missing clrMap value, leaves the
		// current mapping in place.
		if (slot != null) {
			map[name.ordinal()] = slot;
		}
	}

	public void setBackground1(SchemeColor c) { set(SchemeColor.Background1, c); }
	public void setText1(SchemeColor c) { set(SchemeColor.Text1, c); }
	public void setBackground2(SchemeColor c) { set(SchemeColor.Background2, c); }
	public void setText2(SchemeColor c) { set(SchemeColor.Text2, c); }
	public void setAccent1(SchemeColor c) { set(SchemeColor.Accent1, c); }
	public void setAccent2(SchemeColor c) { set(SchemeColor.Accent2, c); }
	public void setAccent3(SchemeColor c) { set(SchemeColor.Accent3, c); }
	public void setAccent4(SchemeColor c) { set(SchemeColor.Accent4, c); }
	public void setAccent5(SchemeColor c) { set(SchemeColor.Accent5, c); }
	public void setAccent6(SchemeColor c) { set(SchemeColor.Accent6, c); }
	public void setHyperlink(SchemeColor c) { set(SchemeColor.Hyperlink, c); }
	public void setFollowedHyperlink(SchemeColor c) { set(SchemeColor.FollowedHyperlink, c); }
}
