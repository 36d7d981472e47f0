/*
 * Keeps the fill width in shown, in pixels, and draws it over a grey track with the count below.
 * setMax and setProgress go through update: with no mode the fill snaps to target(), otherwise the
 * frame runnable is reposted and moves shown towards target every delay milliseconds until they
 * meet.
 */
package com.lanrobex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar that shows its count ("3/12") under a bar filled with a colour gradient. When its
 * animation runs, the fill moves towards the progress a few pixels a frame instead of jumping.
 */
public class CountableProgressBar extends View {

	public enum Mode {
		/** The fill follows the progress until reset. */
		ONESHOT
	}

	private final float density;
	private int max = 100;
	private int progress = 0;
	/**
	 * Drawn fill width in pixels; target() gives where it should end up.
	 */
	private float shown = 0;
	private int step = 5, delay = 5;
	private float barHeight = 10, radius = 0;
	private int[] colors = { Color.MAGENTA, Color.CYAN };
	/**
	 * null means no animation, so the fill jumps straight to its target.
	 */
	private Mode mode = null;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			float target = target();
			// Nothing is reposted here, so the loop ends once the target is reached or the mode is
			// cleared.
			if (mode == null || shown == target) {
				return;
			}
			// Growing moves at most step * density pixels a frame, while shrinking jumps at once.
			// Example: step 5 at density 2, going from 0 to 25, gives 10, 20, 25.
			shown = shown < target ? Math.min(target, shown + step * density) : target;
			invalidate();
			postDelayed(this, delay);
		}
	};

	public CountableProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextAlign(Paint.Align.CENTER);
		bar_config(10, 0, 10, Color.BLACK, colors);
	}

	/** step: pixels (dp) the fill moves a frame; delay: milliseconds between frames. */
	public void animation_config(int step, int delay) {
		this.step = step;
		this.delay = delay;
	}

	/** Bar height, corner radius and text size in dp, the text colour, and the fill gradient. */
	public void bar_config(int barHeight, int radius, int textSize, int textColor, int[] colors) {
		this.barHeight = barHeight * density;
		this.radius = radius * density;
		textPaint.setTextSize(textSize * density);
		textPaint.setColor(textColor);
		// LinearGradient needs two or more colours, so a single colour is doubled into a flat
		// fill.
		this.colors = colors.length > 1 ? colors : new int[] { colors[0], colors[0] };
		// Height depends on bar and text size, so layout is redone as well as drawing.
		requestLayout();
		invalidate();
	}

	public void setMax(int max) {
		this.max = max;
		update();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		update();
	}

	public void animation_start(Mode mode) {
		this.mode = mode;
		// Removing first keeps a single frame loop running.
		removeCallbacks(frame);
		post(frame);
	}

	/** Back to an empty bar with no animation. */
	public void reset() {
		mode = null;
		removeCallbacks(frame);
		shown = 0;
		invalidate();
	}

	private float target() {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		// Progress is clamped to max, and a max of zero or less gives no fill instead of dividing
		// by zero. Example: width 200, progress 3, max 12 gives 50.
		return max <= 0 ? 0 : w * Math.min(progress, max) / (float) max;
	}

	private void update() {
		if (mode == null) {
			shown = target();
		} else {
			removeCallbacks(frame);
			post(frame);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (mode == null) {
			// target() needs the laid-out width, so a snapped fill is recomputed when the width
			// changes.
			shown = target();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bar plus 1.5 text sizes for the count line, plus vertical padding; the width takes
		// the parent's offer.
		int h = (int) (barHeight + textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft(), top = getPaddingTop();
		float right = getWidth() - getPaddingRight();
		rect.set(left, top, right, top + barHeight);
		paint.setShader(null);
		paint.setColor(Color.LTGRAY);
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (shown > 0) {
			rect.right = left + Math.min(shown, right - left);
			// The gradient spans the whole track, so a partial fill shows only its starting
			// colours.
			paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
		canvas.drawText(progress + "/" + max, (left + right) / 2, top + barHeight + textPaint.getTextSize() * 1.2f, textPaint);
	}
}
