/*
 * Sets the fields of one GradientShader directly, so each gradient needs its own builder. build
 * returns that same object every time, so setter calls made later still change it.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fraction;

/** Builds a path gradient. */
public final class GradientPaintBuilder {
	private final GradientShader fill = new GradientShader();

	/**
	 * Colours and positions go to separate lists in call order, so the nth addColor and the nth
	 * addPosition share an index.
	 */
	public void addColor(ColorChoice c) { fill.colors.add(c); }
	public void addPosition(int p) { fill.positions.add(p); }
	public void setTileMode(EnumProperty m) { fill.tileMode = m; }
	public void setPathType(EnumProperty p) { fill.path = p; }
	public void setFillToLeft(Fraction f) { fill.fillToLeft = f; }
	public void setFillToTop(Fraction f) { fill.fillToTop = f; }
	public void setFillToRight(Fraction f) { fill.fillToRight = f; }
	public void setFillToBottom(Fraction f) { fill.fillToBottom = f; }
	public void setTileLeft(Fraction f) { fill.left = f; }
	public void setTileTop(Fraction f) { fill.top = f; }
	public void setTileRight(Fraction f) { fill.right = f; }
	public void setTileBottom(Fraction f) { fill.bottom = f; }

	public GradientShader build() {
		return fill;
	}
}
