/*
 * Pads the view by 3 dp on the right and bottom and paints a half-transparent black rectangle,
 * offset by that much, before the picture, so it shows in that margin.
 */
package com.lanrobex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its picture over a grey drop shadow at its bottom right.
 */
public class ImageViewWithShadow extends ImageView {
	private final int shadow;
	private final Paint paint = new Paint();

	public ImageViewWithShadow(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadow = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
		paint.setColor(0x80000000);
		// This replaces any padding set in the layout XML.
		setPadding(0, 0, shadow, shadow);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(shadow, shadow, getWidth(), getHeight(), paint);
		super.onDraw(canvas);
	}
}
