/*
 * A linear gradient whose angle and scaling fields are package-private so that
 * LinearGradientBuilder can set them; unset, they are 0 and false.
 */
package com.lanrobex.office.powerpoint.graphics;

import com.lanrobex.office.powerpoint.model.GradientFill;

/** A linear gradient (a:gradFill with a:lin) at an angle, optionally scaled with the shape. */
public final class LinearGradient2 extends GradientFill {
	Angle angle = Angle.valueOf(0);
	Scaling scaled = Scaling.valueOf(false);

	public Angle getAngle() {
		return angle;
	}

	public Scaling getScaled() {
		return scaled;
	}
}
