/*
 * Fills one LinearGradient2 through its fields; unlike the path gradient builder, it has no path
 * type or fill-to rectangle. build returns the same object on every call, so setters called later
 * still change it.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fraction;

/** Builds a linear gradient. */
public final class LinearGradientBuilder {
	private final LinearGradient2 fill = new LinearGradient2();

	public void addColor(ColorChoice c) { fill.colors.add(c); }
	public void addPosition(int p) { fill.positions.add(p); }
	public void setTileMode(EnumProperty m) { fill.tileMode = m; }
	public void setAngle(Angle a) { fill.angle = a; }
	public void setScaling(Scaling s) { fill.scaled = s; }
	public void setTileLeft(Fraction f) { fill.left = f; }
	public void setTileTop(Fraction f) { fill.top = f; }
	public void setTileRight(Fraction f) { fill.right = f; }
	public void setTileBottom(Fraction f) { fill.bottom = f; }

	public LinearGradient2 build() {
		return fill;
	}
}
