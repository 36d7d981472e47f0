/*
 * Reads a stop's position from pos; Integer.parseInt throws NumberFormatException when pos is
 * absent or not an integer.
 */
package com.lanrobex.office.powerpoint.xml.handler.drawing;

import com.lanrobex.office.powerpoint.model.xml.drawing.CTColor;

import org.xml.sax.Attributes;

/**
 * a:gs: a colour (see CTColor) at position @pos, 0 to 100000.
 */
public final class GradientStop extends CTColor {

	public int position;

	@Override
	public final void readAttributes(Attributes attributes) {
		position = Integer.parseInt(attributes.getValue("", "pos"));
	}
}
