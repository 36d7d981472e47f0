/*
 * Turns a presentation fill description into Android Paint state, either a plain colour or a
 * shader, sized to a fill area given in screen pixels. applyFill is the entry point: it resets the
 * paint to opaque white, then picks a branch by the fill's runtime class for solid, gradient,
 * duotone and picture fills. Gradient fills go through applyGradientFill, which sorts the stops
 * and derives the gradient bounds; it builds a linear or radial shader itself and hands rectangle
 * and shape path gradients to applyPathGradient. applyPathGradient assembles masked pieces that
 * composeShaders merges. Insets, positions and scales are in 1/100000 units, and cases this code
 * cannot draw set colour 0, which is fully transparent.
 */
package com.lanrobex.office.powerpoint.view.fill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.ImageDecoder;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.graphics.image.ImageSource;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.graphics.DuotoneFill;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.FillRect;
import com.lanrobex.office.powerpoint.property.Fraction;
import com.lanrobex.office.powerpoint.graphics.NoFill;
import com.lanrobex.office.powerpoint.model.PathGradient;
import com.lanrobex.office.powerpoint.graphics.PictureFill;
import com.lanrobex.office.powerpoint.model.GradientFill;
import com.lanrobex.office.powerpoint.graphics.LinearGradient2;
import com.lanrobex.office.powerpoint.graphics.TileProperties;
import com.lanrobex.office.powerpoint.graphics.enums.TileFlip;
import com.lanrobex.office.powerpoint.graphics.enums.BlipRef;
import com.lanrobex.office.powerpoint.graphics.enums.Alignment;
import com.lanrobex.office.powerpoint.model.types.PathGradientPath;
import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.view.display.ChartViewport;
import com.lanrobex.office.resource.ResourceLoader;

import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods with no shared state; each call changes only the Paint it is given.
 */
public final class FillRenderer {

	/**
	 * Maps an x coordinate to its fraction of the bounds' width. Example: left 100, width 400, x
	 * 300 gives 0.5. It relies on width being positive, which applyGradientFill checks before any
	 * path gradient is built.
	 */
	private static float normalizeX(float x, GradientBounds bounds) {
		return (x - bounds.left) / bounds.width;
	}

	/**
	 * Same mapping as normalizeX for the vertical axis, using top and height.
	 */
	private static float normalizeY(float y, GradientBounds bounds) {
		return (y - bounds.top) / bounds.height;
	}

	/**
	 * Returns the given scale, or the smallest scale at which both scaled
	 * sides are at least one pixel when either side would otherwise round
	 * down to zero.
	 */
	private static float fitScale(int width, int height, float scale) {
		// The (int) casts truncate toward zero. Example: a 4000 x 10 image at scale 0.05 gives a
		// height of 0.5, which truncates to 0. The scale then becomes max(1/4000, 1/10) = 0.1,
		// giving 400 x 1.
		if ((int) (width * scale) <= 0 || (int) (height * scale) <= 0) {
			scale = Math.max(1.0f / width, 1.0f / height);
		}
		return scale;
	}

	/**
	 * A missing value counts as 0. Otherwise the 1/100000 units become a fraction, so 50000 gives
	 * 0.5.
	 */
	private static float toFraction(Fraction fraction) {
		if (fraction == null) {
			return 0.0f;
		} else {
			return fraction.getValue() / 100000.0f;
		}
	}
	
	/**
	 * Crops by four insets, each a fraction of the bitmap's size in 1/100000 units, measured in
	 * from its own edge. The result can be the source bitmap itself, so callers must only use the
	 * returned reference afterwards.
	 */
	private static Bitmap cropBitmap(Bitmap bitmap, FillRect rect) {
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		
		// Example: width 1000, left inset 10000 and right inset 20000 give left 100 and right 1000
		// * 0.8 = 800.
		int left = (int) (rect.getLeft() * width / 100000.0f);
		int top = (int) (rect.getTop() * height / 100000.0f);
		int right = (int) (width * (1 - rect.getRight() / 100000.0f));
		int bottom = (int) (height * (1 - rect.getBottom() / 100000.0f));
		
		// Negative insets that reach outside the bitmap, or insets that leave no area, give back
		// the bitmap uncropped.
		if (left < 0 || right > width || top < 0 || bottom > height
				|| left >= right || top >= bottom) {
			return bitmap;
		}
		
		final int w = right - left, h = bottom - top;
		try {
			final Bitmap newImage = Preconditions.checkNotNull(Bitmap.createBitmap(bitmap, left,
					top, w, h));
			// createBitmap may return its source unchanged, and recycling it in that case would
			// destroy the returned image.
			if (newImage != bitmap) {
				bitmap.recycle();
			}
			return newImage;
		} catch (Throwable e) {
			Log.w("Lanrobex", "OOO Cut fail!", e);
		}

		return bitmap;
	}

	/**
	 * Asks the viewport's decoder for a bitmap at the requested pixel size. Running out of memory
	 * is reported as null, not thrown, so the caller can retry at a smaller size.
	 */
	private static Bitmap decodeBitmap(ChartViewport viewport,
			ImageKey imageKey, ImageData imageData, int w, int h) {
		Bitmap bitmap = null;
		try {
			bitmap = viewport.getImageDecoder().decodeBitmap(
					imageKey, imageData, w,
					h);
		} catch (OutOfMemoryError oom) {
			// Left null so the caller retries at a smaller size.
		}
		return bitmap;
	}

	/**
	 * Merges two optional shaders. When one is null the other is returned as is. When both are
	 * present they are combined with LIGHTEN, which keeps the lighter value per channel, so pieces
	 * that are black outside their own area add up to a union.
	 */
	private static Shader composeShaders(Shader shader1, Shader s) {
		if (shader1 != null) {
			if (s == null) {
				s = shader1;
			} else {
				shader1 = new ComposeShader(s, shader1, Mode.LIGHTEN);
				s = shader1;
			}
		}
		return s;
	}

	/**
	 * Maps each colour channel of the blip image linearly from the first colour, at input 0, to
	 * the second colour, at input 255. Alpha passes through unchanged.
	 */
	static void applyDuotoneFill(Paint paint, DuotoneFill fill,
			ChartDrawParams params) {
		final ColorChoice secondChoice, firstChoice;
		secondChoice = fill.getSecondColor();
		firstChoice = fill.getFirstColor();
		final BlipRef blip = fill.getBlip();

		final int color1 = firstChoice.resolveColor(params);
		final int color2 = secondChoice.resolveColor(params);

		final int r1, g1, b1;
		r1 = Color.red(color1);
		g1 = Color.green(color1);
		b1 = Color.blue(color1);

		// A 4x5 row-major colour matrix: out = in * (c2 - c1) / 255 + c1 for each of R, G and B,
		// and the alpha row copies alpha. Example: red 50 and 200 maps input 0 to 50 and input 255
		// to 255 * 150 / 255 + 50 = 200.
		float[] colorMatrix = new float[] { (Color.red(color2) - r1) / 255.0f,
				0.0F, 0.0F, 0.0F, r1, 0.0F,
				(Color.green(color2) - g1) / 255.0F, 0.0F, 0.0F, g1, 0.0F, 0.0F,
				(Color.blue(color2) - b1) / 255.0F, 0.0F, b1, 0.0F, 0.0F, 0.0F,
				1.0F, 0.0F, };

		// The image is loaded by blip id and tiled with REPEAT from the origin, with no scaling to
		// the fill area.
		Bitmap bitmap = ResourceLoader.loadBitmap(blip.getId());
		if (bitmap != null) {
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT));
		} else {
			// No image means a transparent fill, not a flat duotone colour.
			paint.setColor(0);
		}
	}

	/**
	 * Uses the single resolved colour of the fill; any alpha it carries replaces the 255 that
	 * applyFill set.
	 */
	static void applySolidFill(Paint paint, ImageFillPaint fill,
			ChartDrawParams params) {
		final int color = fill.getColor().resolveColor(params);
		paint.setColor(color);
	}


	/**
	 * Entry point. screenFillWidth and screenFillHeight are the fill area in pixels, and every
	 * shader here is laid out from (0,0) in that space. ctx supplies the picture data and vp
	 * supplies the decoder, zoom and unit conversion.
	 */
	public static void applyFill(Paint paint, Fill fill,
			ChartDrawParams params, float screenFillWidth, float screenFillHeight,
			PPTContext ctx, ChartViewport vp) {
		// Resets colour and alpha first, so no branch inherits state from the last use of the
		// paint.
		paint.setColor(Color.WHITE);
		paint.setAlpha(255);
		
		if (fill == null) {
			paint.setColor(0);
			return;
		}

		// Throws IllegalStateException if the fill still needs resolving, so resolution must
		// happen before drawing.
		Preconditions.checkState(!fill.isUnresolved());
		if (NoFill.class.isInstance(fill)) {
			paint.setColor(0);
		} else if (ImageFillPaint.class.isInstance(fill)) {
			applySolidFill(paint, (ImageFillPaint) fill, params);
		} else if (GradientFill.class.isInstance(fill)) {
			applyGradientFill(paint, (GradientFill) fill, params,
					screenFillWidth, screenFillHeight);
		} else if (DuotoneFill.class.isInstance(fill)) {
			applyDuotoneFill(paint, (DuotoneFill) fill, params);
		} else if (PictureFill.class.isInstance(fill)) {
			final PictureFill pFill = (PictureFill) fill;
			
			final ImageData imageData = pFill.getImageData();
			// Every failure below falls through to the transparent colour at the end of this
			// branch: no source, unreadable bounds, failed decoding or an empty stretch area. Only
			// the tile and stretch paths return early with a shader.
			final ImageSource imageSource = ctx.getImageSource(imageData);

			if (imageSource != null) {
				final BitmapFactory.Options bounds = ImageDecoder.decodeBounds(imageSource);
				
				if (bounds != null) {
					final int w = bounds.outWidth;
					final int h = bounds.outHeight;
					
					final int[] dpi = ImageDecoder.getDpi(imageSource);

					// coverScale is the scale at which the image would cover the whole fill area.
					// It is capped at 1 so the image is never decoded above its native size.
					// Example: a 2000 x 1000 image in a 500 x 400 area gives max(0.25, 0.4) = 0.4,
					// so 800 x 400.
					final float coverScale = Math.max(
							screenFillWidth / w,
							screenFillHeight / h);
					
					float decodeScale = fitScale(w, h, Math.min(coverScale, 1.0f));
					
					Bitmap bitmap = null;
					// At most five attempts, each 0.8 times smaller after running out of memory
					// (800 x 400, then 640 x 320, and so on). fitScale runs on each pass so
					// neither side reaches zero pixels.
					for (int rep = 0; rep < 5; rep++) {
						decodeScale = fitScale(w, h, decodeScale);
						
						bitmap = decodeBitmap(vp,
								imageSource, imageData,
								(int) (w * decodeScale), (int) (h * decodeScale));
						if (bitmap != null) {
							break;
						}
						decodeScale *= 0.8f;
					}
					
					if (bitmap != null) {
						final FillRect cut = pFill.getCrop();
						final FillRect stretch = pFill.getStretch();

						// Cropping happens only when at least one inset is nonzero; all zeros
						// means the whole picture is used.
						final boolean cutBitmap = cut != null &&
								!(cut.getLeft() == 0 && cut.getTop() == 0 && cut.getRight() == 0
										&& cut.getBottom() == 0);
						
						if (cutBitmap) {
							// Cut bitmap if necessary.
							bitmap = cropBitmap(bitmap, cut);
						}

						if (bitmap != null) {
							// the tile is the cropped picture
							final float bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
							final TileProperties tile = pFill.getTile();
							if (tile != null) {
								// Tile sizes below are in screen pixels, so they follow the
								// viewport zoom rather than the size of the fill area.
								final float zoom = vp.getZoom();

								final float sx = toFraction(tile.getScaleX());
								final float sy = toFraction(tile.getScaleY());

								float tx = vp.toPixels(tile.getOffsetX().getValue());
								final float ty = vp.toPixels(tile.getOffsetY().getValue());

								final Alignment alignment = (Alignment) tile.getAlignment().getValue();
								final TileFlip tileFlip = (TileFlip) tile.getFlip().getValue();
								
								// Dividing by decodeScale recovers the image's native pixel size,
								// and zoom / dpi turns that into screen pixels. Example: 800
								// decoded at 0.5, dpi 96, zoom 192, sx 1 gives 1600 * 2 = 3200.
								final float tileFullWidth = sx * (bitmapWidth
										/ decodeScale
										* (zoom / dpi[0]));
								final float tileFullWidthOffInX = 0.0f;
								
								final float tileFullHeight = bitmapHeight
										/ decodeScale
										* (zoom / dpi[1]) * sy;
								final float tileFullHeightOffInY = 0.0f;
								
								final float ratioX, ratioY;
								
								// The ratios pick the anchor point within the fill area.
								// Alignments not listed here anchor at top-left.
								switch (alignment) {
								case TopRight:
									ratioX = 1.0f;
									ratioY = 0.0f;
									break;
								case Bottom:
									ratioX = 0.5f;
									ratioY = 1.0f;
									break;
								case BottomLeft:
									ratioX = 0.0f;
									ratioY = 1.0f;
									break;
								case BottomRight:
									ratioX = 1.0f;
									ratioY = 1.0f;
									break;
								case Center:
									ratioX = 0.5f;
									ratioY = 0.5f;
									break;
								case Left:
									ratioX = 0.0f;
									ratioY = 0.5f;
									break;
								case Right:
									ratioX = 1.0f;
									ratioY = 0.5f;
									break;
								case Top:
									ratioX = 0.5f;
									ratioY = 0.0f;
									break;
								case TopLeft:
									ratioX = 0.0f;
									ratioY = 0.0f;
									break;
								default:
									ratioX = 0.0f;
									ratioY = 0.0f;
									break;
								}
								
								
								// Flipping is done through MIRROR tiling on the chosen axes, and
								// no flip keeps plain REPEAT.
								Shader.TileMode tileX = Shader.TileMode.REPEAT;
								Shader.TileMode tileY = Shader.TileMode.REPEAT;
								switch (tileFlip) {
								case Horizontal:
									tileX = Shader.TileMode.MIRROR;
									break;
								case Vertical:
									tileY = Shader.TileMode.MIRROR;
									break;
								case HorizontalVertical:
									tileX = Shader.TileMode.MIRROR;
									tileY = Shader.TileMode.MIRROR;
									break;
								case None:
									tileX = Shader.TileMode.REPEAT;
									tileY = Shader.TileMode.REPEAT;
									break;
								default:
									break;
								}
								
								BitmapShader bitmapShader = new BitmapShader(
										bitmap, tileX, tileY);
								Matrix mat = new Matrix();
								{
									final float scaleX = tileFullWidth
											/ bitmap.getWidth();
									mat.postScale(
											scaleX, 1.0f,
											tileFullWidthOffInX, 0);
									final float scaleY = tileFullHeight
											/ bitmap.getHeight();
									mat.postScale(
											1.0f, scaleY,
											0, tileFullHeightOffInY);
								}
								// Puts the tile's anchor at the aligned point. Example: Center, a
								// fill 1000 wide and a tile 400 wide give 0.5 * 600 = 300.
								// BottomRight gives 600.
								mat.postTranslate(ratioX
										* (screenFillWidth - tileFullWidth), ratioY
												* (screenFillHeight - tileFullHeight));
								
								// The tile offsets are converted through the viewport and added
								// after alignment.
								mat.postTranslate(tx, ty);
								bitmapShader.setLocalMatrix(mat);
								paint.setShader(bitmapShader);
								return;
							} else {
								final float startX;
								final float endX;
								final float startY;
								final float endY;

								// Without stretch insets the picture is stretched over the whole
								// area. Insets are fractions of the fill area in 1/100000 units:
								// in a fill 1000 wide, left and right insets of 10000 give 100 and
								// 900.
								if (stretch == null) {
									startX = 0.0f;
									endX = screenFillWidth;
									startY = 0.0f;
									endY = screenFillHeight;
								} else {
									startX = screenFillWidth * stretch.getLeft()
											/ 100000.0f;
									startY = screenFillHeight * stretch.getTop()
											/ 100000.0f;
									endX = screenFillWidth
											* (1.0f - stretch.getRight() / 100000.0f);
									endY = screenFillHeight
											* (1.0f - stretch.getBottom() / 100000.0f);
								}
								
								// Insets that meet or cross leave nothing to draw.
								if (!(startX < endX && startY < endY)) {
									paint.setColor(0);
									return;
								}

								// The bitmap is scaled into exactly the stretch rectangle. REPEAT
								// would copy it into the margins, so masks follow.
								Shader bitmapShader = new BitmapShader(bitmap,
										Shader.TileMode.REPEAT,
										Shader.TileMode.REPEAT);
								Matrix stretchMat = new Matrix();
								stretchMat.postScale(
										(endX - startX) / bitmap.getWidth(),
										(endY - startY) / bitmap.getHeight(), 0,
										0);
								stretchMat.postTranslate(startX, startY);
								bitmapShader.setLocalMatrix(stretchMat);

								// Horizontal mask: white outside [from, to] and black inside.
								// LIGHTEN keeps the bitmap where the mask is black and shows white
								// in the margins. Example: from 0.1 and to 0.9 give stops at {0,
								// 0.1, 0.1, 0.9, 0.9, 1}.
								if (startX > 0 || endX < screenFillWidth) {
									int[] colorStops = new int[] { 0xFFFFFFFF,
											0xFFFFFFFF, 0xFF000000, 0xFF000000,
											0xFFFFFFFF, 0xFFFFFFFF, };
									float from = startX / screenFillWidth;
									float to = endX / screenFillWidth;
									if (from < 0) {
										from = 0;
									}
									if (to > 1) {
										to = 1;
									}
									float[] positions = new float[] { 0, from, from, to,
											to, 1, };
									Shader s = new LinearGradient(0, 0,
											screenFillWidth, 0, colorStops,
											positions, Shader.TileMode.REPEAT);
									bitmapShader = new ComposeShader(s,
											bitmapShader, Mode.LIGHTEN);
								}

								// Same masking for the vertical margins, layered over the result
								// of the horizontal mask.
								if (startY > 0 || endY < screenFillHeight) {
									int[] colorStops = new int[] { 0xFFFFFFFF,
											0xFFFFFFFF, 0xFF000000, 0xFF000000,
											0xFFFFFFFF, 0xFFFFFFFF, };
									float from = startY / screenFillHeight;
									float to = endY / screenFillHeight;
									if (from < 0) {
										from = 0;
									}
									if (to > 1) {
										to = 1;
									}
									float[] positions = new float[] { 0, from, from, to,
											to, 1, };
									Shader s = new LinearGradient(0, 0, 0,
											screenFillHeight, colorStops,
											positions, Shader.TileMode.REPEAT);
									bitmapShader = new ComposeShader(s,
											bitmapShader, Mode.LIGHTEN);
								}

								paint.setShader(bitmapShader);
								return;
							}
						}
					}
				}
			}
			// Reached by every picture-fill case that did not return a shader.
			paint.setColor(0);
		}
	}

	/**
	 * Builds the gradient in fill-area pixels. positions needs at least as many entries as the
	 * colour list, since both are indexed together.
	 */
	static void applyGradientFill(Paint paint, GradientFill fill,
			ChartDrawParams params, float screenFillWidth, float screenFillHeight) {
		final List<ColorChoice> choices = fill.getColors();
		final List<Integer> positions = fill.getPositions();
		
		final int n = choices.size(); 
		final int[] colors = new int[n];
		final float[] floatPositions = new float[n];
		final ColorStop[] stops = new ColorStop[n];
		// Positions in 1/100000 units become 0..1 fractions, so 50000 gives 0.5.
		for (int i = 0; i < n; i++) {
			colors[i] = choices.get(i).resolveColor(params);
			floatPositions[i] = positions.get(i) / 100000.0f;
			stops[i] = new ColorStop(colors[i], floatPositions[i]);
		}
		// Stops are ordered by ColorStop's natural order, and then unpacked back into parallel
		// arrays for the Android shaders.
		Arrays.sort(stops);
		
		final int[] colors2 = new int[stops.length];
		final float[] floatPositions2 = new float[stops.length];
		for (int i = 0; i < stops.length; i++) {
			colors2[i] = stops[i].getColor();
			floatPositions2[i] = stops[i].getPosition();
		}

		// The bounds are the fill area shrunk by four inset fractions. Example: width 1000, left
		// 0.1 and right 0.2 give 100 to 800.
		final float startX = toFraction(fill.getLeft()) * screenFillWidth;
		final float endX = (1.0f - toFraction(fill.getRight())) * screenFillWidth;
		final float startY = toFraction(fill.getTop()) * screenFillHeight;
		final float endY = (1.0f - toFraction(fill.getBottom())) * screenFillHeight;
		final GradientBounds bounds = new GradientBounds();
		bounds.left = startX;
		bounds.top = startY;
		bounds.right = endX;
		bounds.bottom = endY;
		bounds.width = endX - startX;
		bounds.height = endY - startY;
		// Width/Height <= 0, fill transparent
		if (bounds.width <= 0.0f || bounds.height <= 0.0f) {
			paint.setColor(0);
			return;
		}
		if (LinearGradient2.class.isInstance(fill)) {
			LinearGradient2 linearGradientPaint = (LinearGradient2) fill;

			// The angle comes in 1/60000 degree units, so 5400000 gives 90. The modulo and
			// correction bring it into [0, 360).
			float angle = linearGradientPaint.getAngle().getValue() / 60000.0f;
			final boolean isScalable = linearGradientPaint.getScaled().getValue();

			angle %= 360.0f;
			if (angle < 0) {
				angle = angle + 360.0f;
			}

			// A scaled angle is stretched by the bounds' aspect ratio. Example: 45 degrees with
			// bounds of 200 x 100 gives tan = 2, and atan2(2, 1) gives about 63.43 degrees.
			if (isScalable) {
				// Map the angle through the aspect ratio of the gradient bounds
				final float x = bounds.width, y = bounds.height;
				final double tan = Math.tan(Math
						.toRadians(angle)) * x / y;

				if (angle == 90) {
					angle = 90;
				} else if (angle == 270) {
					angle = 270;
				} else if (angle < 90) { // 0-90
					angle = (float) Math.toDegrees(Math.atan2(tan,
							1.0f));
					if (angle < 0) {
						angle = (float) (angle + 360.0);
					}
				} else if (angle > 90 && angle <= 180) {
					// Negating both atan2 arguments keeps the result in the same half-plane as the
					// input. Example: 135 degrees at 2:1 gives tan = -2, and atan2(2, -1) gives
					// about 116.57.
					angle = (float) Math.toDegrees(Math.atan2(-tan,
							-1.0f));
					if (angle < 0) {
						angle = (float) (angle + 360.0);
					}
				} else if (angle > 180 && angle < 270) {
					angle = (float) Math.toDegrees(Math.atan2(-tan,
							-1.0f));
					if (angle < 0) {
						angle = (float) (angle + 360.0);
					}
				} else {// 270-360
					angle = (float) Math.toDegrees(Math.atan2(tan,
							1.0f));
					if (angle < 0) {
						angle = (float) (angle + 360.0);
					}
				}
			}

			Shader gradientShader = null;
			Matrix matrix = new Matrix();

			// Angled gradients are built from an axis-aligned gradient that is
			// scaled and skewed
			if (angle >= 0 && angle < 90 || angle >= 180 && angle < 270) {
				// For angles in [0,90) and [180,270) the gradient starts horizontal across the
				// bounds; from 180 onward it is reversed to run right to left.
				if (angle < 90) {
					gradientShader = new LinearGradient(bounds.left, 0, bounds.right,
							0, colors2, floatPositions2, Shader.TileMode.MIRROR);
				} else {
					gradientShader = new LinearGradient(bounds.right, 0, bounds.left,
							0, colors2, floatPositions2, Shader.TileMode.MIRROR);
				}

				// The x scale and the skew by -tan tilt the horizontal gradient to the angle. At 0
				// degrees the scale is 1 and the skew is 0, giving a plain left-to-right gradient.
				Double tanValue = bounds.height
						* Math.tan(Math.toRadians(angle)) / bounds.width
						+ 1.0;
				matrix.postScale(tanValue.floatValue(), 1.0f, 0, 0);
				matrix.postSkew(
						(float) -(Math.tan(Math.toRadians(angle))), 0,
						bounds.width, 0);

			} else if (angle >= 90 && angle < 180 || angle >= 270
					&& angle < 360) {
				// For [90,180) and [270,360) the gradient starts vertical and is tilted by (angle
				// - 90). At 90 it is plain top to bottom, and at 270 it is bottom to top.
				if (angle < 180) {
					gradientShader = new LinearGradient(0, bounds.top, 0,
							bounds.bottom, colors2, floatPositions2,
							Shader.TileMode.MIRROR);
				} else {
					gradientShader = new LinearGradient(0, bounds.bottom, 0,
							bounds.top, colors2, floatPositions2,
							Shader.TileMode.MIRROR);
				}

				double tanValue = bounds.width
						* Math.tan(Math.toRadians(angle - 90)) / bounds.height
						+ 1;
				matrix.postScale(1.0f, (float) tanValue, 0, 0);
				matrix.postSkew(
						0,
						(float) Math.tan(Math.toRadians(angle - 90)),
						bounds.width, bounds.height);
			}

			// Always true after the branches above, since the normalized angle falls in one of the
			// two ranges.
			if (gradientShader != null) {
				gradientShader.setLocalMatrix(matrix);
				paint.setShader(gradientShader);
			}

		} else if (PathGradient.class.isInstance(fill)) {
			final PathGradient pathGradient = (PathGradient) fill;

			final PathGradientPath pathGradientPath;
			pathGradientPath = (PathGradientPath) pathGradient.getPath().getValue();

			final float fillToX = screenFillWidth;
			final float fillToY = screenFillHeight;

			switch (pathGradientPath) {
			case Circle:
				// The radius is half the diagonal of the gradient bounds, and MIRROR reflects the
				// stops beyond it.
				final float radius = (float) (Math
						.hypot(bounds.width, bounds.height) / 2);
				final float ratioFillRectX = toFraction(pathGradient.getFillToLeft());
				final float ratioFillRectY = toFraction(pathGradient.getFillToTop());
				final float ratioToFillRectX = toFraction(pathGradient.getFillToRight());
				final float ratioToFillRectY = toFraction(pathGradient.getFillToBottom());

				// The centre is the midpoint of the fill-to rectangle, built from its insets over
				// the full fill area. Example: width 1000 with left and right fill-to insets of
				// 0.5 each gives 1000 * 1 / 2 = 500.
				final float fillRectCenterX = fillToX
						* (1f + ratioFillRectX - ratioToFillRectX) / 2.0f;
				final float fillRectCenterY = fillToY
						* (1f + ratioFillRectY - ratioToFillRectY) / 2.0f;

				paint.setShader(new RadialGradient(fillRectCenterX,
						fillRectCenterY, radius, colors2, floatPositions2,
						Shader.TileMode.MIRROR));
				break;

			case Rectangle:
			case Shape:
				applyPathGradient(paint, pathGradient, colors2, floatPositions2,
					fillToX, fillToY, bounds);
				break;
			// Any other path kind is drawn transparent.
			default:
				paint.setColor(0);
				break;
			}// end of switch
		} else {
			// An unhandled gradient class is drawn transparent and logged.
			paint.setColor(0);
			Log.w("Lanrobex", "No implememt for " + fill.getClass());
		}
	}

	/**
	 * Fills a rectangle or shape path gradient from the fill-to rectangle out
	 * to the gradient bounds.
	 * 
	 * @param fillToX
	 *            width of the whole fill area
	 * @param fillToY
	 *            height of the whole fill area
	 */
	private static void applyPathGradient(Paint paint,
			PathGradient pathGradientPaint, int[] colors2,
			float[] floatPositions2, float fillToX, float fillToY,
			GradientBounds bounds) {
		// Colour runs outward from the fill-to rectangle to the gradient bounds. Top/bottom and
		// left/right bands, plus up to four corner wedges, are each masked to their region and
		// merged with LIGHTEN.
		int[] colors = colors2;
		float[] inPositions = floatPositions2;

		// Pad the stops so that they start at 0 and end at 1
		final boolean padStart, padEnd;
		// Expects at least one stop. Example: positions {0.2, 0.8} with colours {A, B} become {0,
		// 0.2, 0.8, 1} with {A, A, B, B}, repeating the end colours.
		padStart = inPositions[0] != 0.0f;
		padEnd = inPositions[inPositions.length - 1] != 1.0f;
		if (padStart || padEnd) {
			int padCount = 0;
			if (padStart)
				padCount++;
			if (padEnd)
				padCount++;

			float[] position = new float[inPositions.length + padCount];
			int[] color = new int[colors.length + padCount];
			if (padStart) {
				position[0] = 0.0f;
				color[0] = colors[0];
			}
			if (padEnd) {
				position[position.length - 1] = 1.0f;
				color[color.length - 1] = colors[colors.length - 1];
			}
			final int offset = padStart ? 1 : 0;
			System.arraycopy(inPositions, 0, position, offset, inPositions.length);
			System.arraycopy(colors, 0, color, offset, colors.length);

			inPositions = position;
			colors = color;
		}
		// The fill-to rectangle's edges come from the fill-to insets over the full fill area.
		float fillRectStartX = fillToX
				* toFraction(pathGradientPaint.getFillToLeft());
		float fillRectStartY = fillToY
				* toFraction(pathGradientPaint.getFillToTop());
		float fillRectEndX = fillToX * (1f - toFraction(pathGradientPaint.getFillToRight()));
		float fillRectEndY = fillToY * (1f - toFraction(pathGradientPaint.getFillToBottom()));

		// The fill-to rectangle has to lie inside the gradient bounds
		if (!(bounds.left <= fillRectStartX && fillRectStartX <= fillRectEndX
				&& fillRectEndX <= bounds.right)
				|| !(bounds.top <= fillRectStartY && fillRectStartY <= fillRectEndY
						&& fillRectEndY <= bounds.bottom)) {
			paint.setColor(0);
			return;
		}

		// Each band is built only when the rectangle has positive extent on that axis, so a
		// zero-width or zero-height rectangle gets only the other band and the corners.
		boolean upVertical = fillRectStartY < fillRectEndY;
		boolean upHorizontal = fillRectStartX < fillRectEndX;

		// Normalized start and end positions of the fill-to rectangle
		final float startY = normalizeY(fillRectStartY - 1.0f, bounds);
		// The rectangle is grown by one pixel on each side before normalizing, so the bands and
		// corners overlap slightly at their seams.
		final float startX = normalizeX(fillRectStartX - 1.0f, bounds);
		final float endY = normalizeY(1.0f + fillRectEndY, bounds);
		final float endX = normalizeX(1.0f + fillRectEndX, bounds);

		Shader shader = null;
		// This piece keeps the columns the rectangle spans, from startX to endX, and multiplies
		// them by a vertical gradient. That gives the bands above and below the rectangle, with
		// black elsewhere.
		if (upHorizontal) {
			// Create a horizontal mask to the path
			int cMask[] = { Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE,
					Color.BLACK, Color.BLACK };
			float pMask[] = { 0, startX, startX, endX, endX, 1 };
			final Shader shader1;
			shader1 = new LinearGradient(bounds.left, 0, bounds.right, 0, cMask,
					pMask, Shader.TileMode.MIRROR);

			// Each mirrored band gradient reverses the stops into the first half and copies them
			// forward into the second, so colours {A,B,C} become {C,B,A,A,B,C}. With positions
			// {0,0.2,1}, startY 0.2 and endY 0.8, the positions become {0,0.16,0.2,0.8,0.84,1}:
			// the gradient runs from the bounds edge into the fill-to rectangle and back out again.
			int[] cGradientX = new int[colors.length * 2];
			float[] pGradientX = new float[cGradientX.length];

			for (int i = 0; i < colors.length; i++) {
				int j = colors.length - i -1; 
				cGradientX[cGradientX.length - i -1] = colors[j];
				cGradientX[i] = colors[j];
				pGradientX[i] = (1 - inPositions[j]) * startY;
				pGradientX[colors.length + i] = inPositions[i]
						* (1 - endY) + endY;
			}

			shader = composeShaders(null,
					new ComposeShader(shader1, new LinearGradient(0,
							bounds.top, 0, bounds.bottom, cGradientX, pGradientX,
							Shader.TileMode.MIRROR), Mode.MULTIPLY));
		}
		// Same construction turned sideways: rows from startY to endY times a horizontal gradient,
		// giving the bands left and right of the rectangle. The mirrored stops use startX and
		// endX.
		if (upVertical) {
			// Create a vertical mask to the path
			int cMask[] = { Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE,
					Color.BLACK, Color.BLACK };
			float pMask[] = { 0, startY, startY, endY, endY, 1 };
			final Shader shader1;
			shader1 = new LinearGradient(0, bounds.top, 0, bounds.bottom, cMask, pMask,
					Shader.TileMode.MIRROR);

			int[] cGradientY = new int[colors.length * 2];
			float[] pGradientY = new float[cGradientY.length];

			for (int i = 0; i < colors.length; i++) {
				cGradientY[cGradientY.length - i - 1] = colors[colors.length - i - 1];
				cGradientY[i] = colors[colors.length - i - 1];
				pGradientY[i] = (1 - inPositions[colors.length - i - 1]) * startX;
				pGradientY[colors.length + i] = inPositions[i]
						* (1 - endX) + endX;
			}
			// Merging with LIGHTEN means the horizontal and vertical pieces combine where they
			// overlap.
			shader = composeShaders(shader, new ComposeShader(shader1,
					new LinearGradient(bounds.left, 0, bounds.right, 0, cGradientY,
							pGradientY, Shader.TileMode.MIRROR), Mode.MULTIPLY));
		}

		// Each corner is split along the diagonal from the rectangle's corner to the bounds
		// corner. A sweep-gradient mask around the rectangle corner keeps one wedge, which is
		// shaded by horizontal distance, and a second mask keeps the other wedge, shaded by
		// vertical distance.
		int cMask[] = { Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE,
				Color.BLACK, Color.BLACK };

		// Bottom-right corner
		if (fillRectEndX < bounds.right && fillRectEndY < bounds.bottom) {
			// r is the diagonal's angle as a fraction of a full turn. Equal gaps of 100 give
			// atan(1) = 45 degrees, so r = 0.125.
			float r = (float) Math.toDegrees(Math.atan((bounds.bottom - fillRectEndY)
					/ (bounds.right - fillRectEndX))) / 360.0f;
			// The sweep starts along +x and turns toward +y on screen. This wedge runs from 0 to
			// r, the side shaded horizontally toward bounds.right.
			float pMask[] = { 0.0f, 0.0f, 0.0f, r, r, 1.0f };
			Shader shader1 = new SweepGradient(fillRectEndX, fillRectEndY,
					cMask, pMask);
			Shader shader2 = new LinearGradient(fillRectEndX, 0, bounds.right, 0,
					colors, inPositions, Shader.TileMode.MIRROR);
			final Shader shader3 = composeShaders(shader, new ComposeShader(
					shader1, shader2, Mode.MULTIPLY));

			// The second wedge runs from r to 0.25, straight down, and is shaded vertically toward
			// bounds.bottom.
			float pMask2[] = { 0.0f, r, r, 0.25f, 0.25f, 1.0f };
			Shader shader5 = new SweepGradient(fillRectEndX, fillRectEndY,
					cMask, pMask2);
			Shader shader6 = new LinearGradient(0, fillRectEndY, 0,
					bounds.bottom, colors, inPositions, Shader.TileMode.MIRROR);
			shader = composeShaders(shader3, new ComposeShader(shader5, shader6,
					Mode.MULTIPLY));
		}

		// Bottom-left corner
		if (fillRectEndY < bounds.bottom && fillRectStartX > bounds.left) {
			float r = (float) Math.toDegrees(Math.atan((fillRectStartX - bounds.left)
					/ (bounds.bottom - fillRectEndY))) / 360.0f;
			// The bottom-left wedges cover the quarter turn from 0.25 to 0.5, split at 0.25 + r.
			float pMask[] = { 0.0f, 0.25f, 0.25f, 0.25f + r, 0.25f + r, 1.0f };
			Shader shader1 = new SweepGradient(fillRectStartX, fillRectEndY,
					cMask, pMask);
			Shader shader2 = new LinearGradient(0, fillRectEndY, 0,
					bounds.bottom, colors, inPositions, Shader.TileMode.MIRROR);
			final Shader shader3 = composeShaders(shader, new ComposeShader(
					shader1, shader2, Mode.MULTIPLY));

			float pMask2[] = { 0.0f, 0.25f + r, 0.25f + r, 0.5f, 0.5f, 1.0f };
			Shader shader5 = new SweepGradient(fillRectStartX, fillRectEndY,
					cMask, pMask2);
			Shader shader6 = new LinearGradient(fillRectStartX, 0,
					bounds.left, 0, colors, inPositions,
					Shader.TileMode.MIRROR);
			shader = composeShaders(shader3, new ComposeShader(shader5, shader6,
					Mode.MULTIPLY));
		}

		// Top-left corner
		if (bounds.left < fillRectStartX && bounds.top < fillRectStartY) {
			// The top-left wedges cover 0.5 to 0.75, split along the diagonal at 0.5 + r.
			float r = (float) Math.toDegrees(Math.atan((fillRectStartY - bounds.top)
					/ (fillRectStartX - bounds.left))) / 360.0f;
			float pMask[] = { 0.0f, 0.5f, 0.5f, 0.5f + r, 0.5f + r, 1.0f };
			Shader shader1 = new SweepGradient(fillRectStartX, fillRectStartY,
					cMask, pMask);
			Shader shader2 = new LinearGradient(fillRectStartX, 0,
					bounds.left, 0, colors, inPositions,
					Shader.TileMode.MIRROR);
			final Shader shader3 = composeShaders(shader, new ComposeShader(
					shader1, shader2, Mode.MULTIPLY));

			float pMask2[] = { 0.0f, 0.5f + r, 0.5f + r, 0.75f, 0.75f, 1.0f };
			Shader shader5 = new SweepGradient(fillRectStartX, fillRectStartY,
					cMask, pMask2);
			Shader shader6 = new LinearGradient(0, fillRectStartY, 0,
					bounds.top, colors, inPositions, Shader.TileMode.MIRROR);
			shader = composeShaders(shader3, new ComposeShader(shader5, shader6,
					Mode.MULTIPLY));
		}

		// Top-right corner
		if (fillRectEndX < bounds.right && bounds.top < fillRectStartY) {
			// The top-right wedges cover 0.75 to 1, with r measured from straight up.
			float r = (float) Math.toDegrees(Math.atan((bounds.right - fillRectEndX)
					/ (fillRectStartY - bounds.top))) / 360.0f;
			float pMask[] = { 0.0f, 0.75f, 0.75f, 0.75f + r, 0.75f + r, 1.0f };
			Shader shader1 = new SweepGradient(fillRectEndX, fillRectStartY,
					cMask, pMask);
			Shader shader2 = new LinearGradient(0, fillRectStartY, 0,
					bounds.top, colors, inPositions, Shader.TileMode.MIRROR);
			final Shader shader3 = composeShaders(shader, new ComposeShader(
					shader1, shader2, Mode.MULTIPLY));

			float pMask2[] = { 0.0f, 0.75f + r, 0.75f + r, 1.0f, 1.0f, 1.0f };
			Shader shader5 = new SweepGradient(fillRectEndX, fillRectStartY,
					cMask, pMask2);
			Shader shader6 = new LinearGradient(fillRectEndX, 0,
					bounds.right, 0, colors, inPositions,
					Shader.TileMode.MIRROR);
			shader = composeShaders(shader3, new ComposeShader(shader5, shader6,
					Mode.MULTIPLY));
		}
		// If no piece was built, the paint is left as the caller had it.
		if (shader != null) {
			paint.setShader(shader);
		}
	}
}
