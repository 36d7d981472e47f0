/*
 * Resolves scheme and system colours to ARGB for whatever holds a ColorChoice. It indexes the
 * theme colour array by SchemeColor ordinal and uses a ColorMapping, which takes its defaults when
 * none is given.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.ISystemColorProvider;

/**
 * What a ColorChoice needs to become ARGB: the theme's twelve colours (ARGB, in a:clrScheme
 * order: dk1, lt1, dk2, lt2, accent1-6, hlink, folHlink) and the slide's colour mapping. A
 * subclass may answer the placeholder colour (phClr) of a style.
 */
public class ChartDrawParams {
	private final int[] themeColors;
	private final ColorMapping mapping;
	private ISystemColorProvider systemColors;

	public ChartDrawParams(int[] themeColors, ColorMapping mapping) {
		this.themeColors = themeColors;
		this.mapping = mapping != null ? mapping : new ColorMapping();
	}

	public int[] getThemeColors() {
		return themeColors;
	}

	public ColorMapping getColorMapping() {
		return mapping;
	}

	/** Where system colours (a:sysClr) come from; without one, the colour the file saved is kept. */
	public void setSystemColorProvider(ISystemColorProvider systemColors) {
		this.systemColors = systemColors;
	}

	/** ARGB of the system colour name, or saved when there is no provider. */
	public int resolveSystemColor(String name, int saved) {
		return systemColors == null ? saved : systemColors.getColor(name);
	}

	/** ARGB of a scheme colour; black when the theme lacks it. TextColor is taken as tx1. */
	public int resolveSchemeColor(SchemeColor c) {
		// TextColor becomes tx1 before mapping, and the mapped slot then indexes the theme array
		// by ordinal, so with the default mapping bg1 gives themeColors[1]. Unmapped phClr keeps
		// ordinal 16; with a twelve-colour theme that index is out of range and the colour comes
		// out black.
		final SchemeColor slot = mapping.map(c == SchemeColor.TextColor ? SchemeColor.Text1 : c);
		if (themeColors == null || slot.ordinal() >= themeColors.length) {
			return 0xFF000000;
		}
		return themeColors[slot.ordinal()];
	}
}
