/*
 * Returns fixed opaque ARGB values for a handful of sysClr names, grouping the names that share a
 * shade.
 */
package com.lanrobex.office.powerpoint.android;

import com.lanrobex.office.powerpoint.ISystemColorProvider;

/**
 * A light system palette: dark text on white windows. Unknown names give black.
 */
public class AndroidSystemColorProvider implements ISystemColorProvider {
	@Override
	public int getColor(String name) {
		switch (name) {
		case "window":
		case "highlightText":
		case "captionText":
		case "btnHighlight":
			return 0xFFFFFFFF;
		case "btnFace":
		case "menu":
		case "3dLight":
			return 0xFFF0F0F0;
		case "btnShadow":
		case "grayText":
			return 0xFFA0A0A0;
		case "highlight":
		case "activeCaption":
			return 0xFF3399FF;
		default:
			// Every other name, windowText included, gives opaque black.
			return 0xFF000000;
		}
	}
}
