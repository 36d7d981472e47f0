/*
 * Turns parsed drawing fill choices into renderer Fill objects. Each toFill overload checks its
 * choice's fields in a fixed order (empty, image, gradient, blip, duotone, no fill) and converts
 * the first one it finds; if none is set it returns null. Gradient fills go to a linear, path or
 * shade builder, depending on whether a linear element, a path element or neither is present.
 * Picture fills resolve the blip's embed id through PathResolver with the color context, then look
 * up ImageData in the shared image cache under an ImageKey built from the converter's key source.
 * So the three-argument constructor must be used before any blip fill is converted.
 */
package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.convert.PathResolver;
import com.lanrobex.office.powerpoint.part.ColorContext;
import com.lanrobex.office.powerpoint.part.ImageKey;
import com.lanrobex.office.powerpoint.graphics.Angle;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.graphics.DuotoneFill;
import com.lanrobex.office.powerpoint.graphics.EmptyFill;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.graphics.FillRect;
import com.lanrobex.office.powerpoint.property.Fraction;
import com.lanrobex.office.powerpoint.graphics.GradientPaintBuilder;
import com.lanrobex.office.powerpoint.graphics.GradientShader;
import com.lanrobex.office.powerpoint.graphics.ImageFillPaint;
import com.lanrobex.office.powerpoint.graphics.LinearGradient2;
import com.lanrobex.office.powerpoint.graphics.LinearGradientBuilder;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.graphics.NoFill;
import com.lanrobex.office.powerpoint.graphics.PictureFill;
import com.lanrobex.office.powerpoint.graphics.Scaling;
import com.lanrobex.office.powerpoint.graphics.TileProperties;
import com.lanrobex.office.powerpoint.graphics.enums.Alignment;
import com.lanrobex.office.powerpoint.graphics.enums.BlipRef;
import com.lanrobex.office.powerpoint.graphics.enums.TileFlip;
import com.lanrobex.office.powerpoint.graphics.enums.TileMode;
import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.xml.handler.drawing.BackgroundFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.drawing.BlipFill;
import com.lanrobex.office.powerpoint.xml.handler.drawing.ConnectorFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.drawing.EffectFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.drawing.GradientFill;
import com.lanrobex.office.powerpoint.xml.handler.drawing.GradientStop;
import com.lanrobex.office.powerpoint.xml.handler.drawing.LineFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.drawing.OutlineFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.drawing.ShapeFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.drawing.TextFillChoice;
import com.lanrobex.office.powerpoint.xml.handler.style.StyleFillChoice;

import java.util.HashMap;
import java.util.Map;

public final class FillConverter {
	/**
	 * Raw map that is only read here, with get on an ImageKey; its values are cast to ImageData. A
	 * missing entry yields null, which is passed on into the PictureFill unchanged.
	 */
	private Map cache;
	/**
	 * Only its getSource() is used, paired with each resolved image path to form the cache lookup
	 * key.
	 */
	private ImageKey key;
	/**
	 * Passed to PathResolver so a blip's embed id can be turned into an image path.
	 */
	private ColorContext colorContext;

	/**
	 * Leaves all three fields null. The static gradient methods and the non-blip branches of
	 * toFill still work, but a blip fill would dereference the null key and throw
	 * NullPointerException.
	 */
	public FillConverter() {
	}

	/**
	 * The map reference itself is stored, so images the caller adds to it later are visible to
	 * later conversions.
	 */
	public FillConverter(final ColorContext colorContext, final ImageKey key,
			final HashMap imageCache) {
		this.colorContext = colorContext;
		this.key = key;
		this.cache = imageCache;
	}

	/**
	 * Builds a path-shaped gradient; toFill calls it when the gradient has a path element but no
	 * linear element. gradient.path and gradient.stopList must be non-null, because both are
	 * dereferenced without a check.
	 */
	public static GradientShader toPathFill(final GradientFill gradient) {
		final GradientPaintBuilder gradientBuilder = new GradientPaintBuilder();

		// Each stop adds exactly one color and one position, so the builder's color and position
		// lists stay the same length and aligned by index, in document order.
		for (final GradientStop stop : gradient.stopList.stops) {
			gradientBuilder.addColor(Reflector.stopColor(stop));
			gradientBuilder.addPosition(stop.position);
		}

		// Clamp is set unconditionally, whatever the source document says about tiling.
		gradientBuilder.setTileMode(EnumProperty.of(TileMode.Clamp));
		// The path type is set only when present, so an absent value leaves the builder's own
		// default in place.
		if (gradient.path.pathType != null) {
			gradientBuilder.setPathType(EnumProperty.of(
					ValueConverter.toPathType(gradient.path.pathType)));
		}
		// All four fill-to edges are set once the rectangle exists, zeros included. This differs
		// from the tile rectangle below, where zero edges are skipped.
		if (gradient.path.fillToRect != null) {
			final int left = gradient.path.fillToRect.left;
			final int right = gradient.path.fillToRect.right;
			final int top = gradient.path.fillToRect.top;
			final int bottom = gradient.path.fillToRect.bottom;
			gradientBuilder.setFillToLeft(new Fraction(left));
			gradientBuilder.setFillToRight(new Fraction(right));
			gradientBuilder.setFillToTop(new Fraction(top));
			gradientBuilder.setFillToBottom(new Fraction(bottom));
		}
		if (gradient.tileRect != null) {
			// A zero edge is not passed on, so the builder keeps its default for that side. For
			// example, a tile rect of left 0 and right 5000 sets only the right edge.
			if (gradient.tileRect.left != 0) {
				gradientBuilder.setTileLeft(Fraction.valueOf(gradient.tileRect.left));
			}
			if (gradient.tileRect.top != 0) {
				gradientBuilder.setTileTop(Fraction.valueOf(gradient.tileRect.top));
			}
			if (gradient.tileRect.right != 0) {
				gradientBuilder.setTileRight(Fraction.valueOf(gradient.tileRect.right));
			}
			if (gradient.tileRect.bottom != 0) {
				gradientBuilder.setTileBottom(Fraction.valueOf(gradient.tileRect.bottom));
			}
		}
		return gradientBuilder.build();
	}

	/**
	 * The blip must be either tiled or stretched to yield a picture. If neither is present the
	 * result is null, even though the image lookup has already run.
	 */
	private PictureFill createPictureFill(final BlipFill blip) {
		String path = null;

		// Without a blip reference the path stays null, and the cache is still queried with a key
		// carrying a null path.
		if (blip.blip != null) {
			path = PathResolver.resolve(this.colorContext, blip.blip.embedId);
		}

		// The lookup depends on this converter's key source as well as the path, so the same embed
		// id can hit different cache entries under different sources.
		final ImageKey imageKey = new ImageKey(this.key.getSource(), path);
		final ImageData imageData = (ImageData) this.cache.get(imageKey);
		PictureFill picture = null;
		final FillRect sourceRect;
		// The source rectangle goes to both PictureFill constructors, or null when absent.
		if (blip.sourceRect != null) {
			final int l = blip.sourceRect.left;
			final int t = blip.sourceRect.top;
			final int r = blip.sourceRect.right;
			final int b = blip.sourceRect.bottom;
			sourceRect = new FillRect(l, t, r, b);
		} else {
			sourceRect = null;
		}
		// Tile is checked before stretch, so a blip fill that carries both is treated as tiled and
		// its stretch data is ignored.
		if (blip.tile != null) {
			final Alignment alignment = ValueConverter.toAlignment(blip.tile.alignment);
			final TileFlip tileFlip = ValueConverter.toTileFlip(blip.tile.flip);
			final Fraction sx = Fraction.valueOf(blip.tile.scaleX);
			final Fraction sy = Fraction.valueOf(blip.tile.scaleY);
			// The offsets are narrowed to int before being wrapped; the 2 passed as the first
			// argument is used unchanged for both axes.
			final LengthProperty tx = LengthProperty.valueOf(2, (int) blip.tile.offsetX);
			final LengthProperty ty = LengthProperty.valueOf(2, (int) blip.tile.offsetY);

			// Alignment and flip are wrapped as enum properties; the scales and offsets are passed
			// as already built.
			final TileProperties tileProps = new TileProperties(
					EnumProperty.of(alignment), EnumProperty.of(tileFlip), sx, sy,
					tx, ty);
			picture = new PictureFill(imageData, sourceRect, tileProps);
		} else if (blip.stretch != null) {
			// A stretch without a fill rectangle passes null, leaving the fill extent to
			// PictureFill's handling of a null rectangle.
			FillRect fillRect = null;
			if (blip.stretch.fillRect != null) {
				final int l = blip.stretch.fillRect.left;
				final int t = blip.stretch.fillRect.top;
				final int r = blip.stretch.fillRect.right;
				final int b = blip.stretch.fillRect.bottom;
				fillRect = new FillRect(l, t, r, b);
			}
			picture = new PictureFill(imageData, sourceRect, fillRect);
		}
		return picture;
	}

	/**
	 * Fallback for a gradient with neither a linear nor a path element. The angle is the fixed
	 * constant 16200000 instead of a value from the document, and no scaling is set.
	 */
	public static LinearGradient2 toShadeFill(final GradientFill gradient) {
		final LinearGradientBuilder linear = new LinearGradientBuilder();
		// Stops are copied the same way as in toPathFill, one color and one position per stop, so
		// the two lists stay aligned.
		for (final GradientStop stop : gradient.stopList.stops) {
			linear.addColor(Reflector.stopColor(stop));
			linear.addPosition(stop.position);
		}
		linear.setTileMode(EnumProperty.of(TileMode.Clamp));
		linear.setAngle(Angle.valueOf(16200000));
		// Unlike toPathFill and toLinearFill, every edge of the tile rectangle is set here,
		// including zero edges.
		if (gradient.tileRect != null) {
			linear.setTileLeft(Fraction.valueOf(gradient.tileRect.left));
			linear.setTileTop(Fraction.valueOf(gradient.tileRect.top));
			linear.setTileRight(Fraction.valueOf(gradient.tileRect.right));
			linear.setTileBottom(Fraction.valueOf(gradient.tileRect.bottom));
		}
		return linear.build();
	}

	/**
	 * Used when the gradient has a linear element, which must be non-null since its angle and
	 * scaled flag are read without a check.
	 */
	public static LinearGradient2 toLinearFill(final GradientFill gradient) {
		final LinearGradientBuilder linear = new LinearGradientBuilder();
		for (final GradientStop stop : gradient.stopList.stops) {
			linear.addColor(Reflector.stopColor(stop));
			linear.addPosition(stop.position);
		}
		linear.setTileMode(EnumProperty.of(TileMode.Clamp));
		// The document's angle is used as given and converted only by Angle.valueOf.
		linear.setAngle(Angle.valueOf(gradient.linear.angle));
		// The scaled flag becomes the builder's Scaling; shade and path gradients never set it.
		linear.setScaling(Scaling.valueOf(gradient.linear.scaled));
		if (gradient.tileRect != null) {
			// As in toPathFill, zero edges are skipped so the builder default applies.
			if (gradient.tileRect.left != 0) {
				linear.setTileLeft(Fraction.valueOf(gradient.tileRect.left));
			}
			if (gradient.tileRect.top != 0) {
				linear.setTileTop(Fraction.valueOf(gradient.tileRect.top));
			}
			if (gradient.tileRect.right != 0) {
				linear.setTileRight(Fraction.valueOf(gradient.tileRect.right));
			}
			if (gradient.tileRect.bottom != 0) {
				linear.setTileBottom(Fraction.valueOf(gradient.tileRect.bottom));
			}
		}
		return linear.build();
	}

	/**
	 * The checks run in a fixed priority order, and the first non-null field wins. For example, a
	 * choice carrying both gradientFill and noFill yields a gradient. If no field is set the
	 * method returns null, so callers must handle a null Fill.
	 */
	public final Fill toFill(final ShapeFillChoice choice) {
		Fill fill = null;

		if (choice.emptyFill != null) { // Empty
			// Empty and no-fill both map to shared singleton instances rather than new objects.
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) { // ImageFill
			// The image-fill branch produces a paint built from the color that Reflector.fillColor
			// extracts from the element.
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) { // gradient
			// Inside the gradient branch, linear takes precedence over path, and a gradient with
			// neither falls back to the fixed-angle shade gradient.
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			// Blip fills are the only branch that reads instance state (colorContext, key, cache);
			// every other branch would behave the same on a converter built with the no-argument
			// constructor.
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) { // duotone
			// Pct5 is the default reference when the duotone element has no blipRef of its own.
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			// DuotoneFill receives the end color as its second argument and the start color as its
			// third.
			fill = new DuotoneFill(ref, end, start);
		} else if (choice.noFill != null) { // NoFill
			fill = NoFill.getInstance();
		}

		return fill;
	}

	/**
	 * Runs the same field order and the same gradient split as the shape overload, but for a
	 * line's fill choice. A line with no fill field set therefore also yields null.
	 */
	public final Fill toFill(final LineFillChoice choice) {
		Fill fill = null;

		if (choice.emptyFill != null) {
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) {
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) {
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			// Line blip fills go through the same cache lookup, so a line's picture depends on the
			// same converter state as a shape's.
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) {
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			fill = new DuotoneFill(ref, end, start);

		} else if (choice.noFill != null) {
			fill = NoFill.getInstance();
		}
		return fill;
	}

	/**
	 * Text fills follow the same priority order. A text choice that sets several fields is
	 * resolved to the earliest one in the chain.
	 */
	public final Fill toFill(final TextFillChoice choice) {
		Fill fill = null;
		if (choice.emptyFill != null) {
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) {
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) {
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			// A text blip fill with neither tile nor stretch gives a null picture, which this
			// overload returns directly.
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) {
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			fill = new DuotoneFill(ref, end, start);
		} else if (choice.noFill != null) {
			fill = NoFill.getInstance();
		}
		return fill;
	}

	/**
	 * Outline fills use the same conversion. Adding a new fill kind means extending this chain and
	 * each of its sibling overloads in the same order.
	 */
	public final Fill toFill(final OutlineFillChoice choice) {
		Fill fill = null;
		if (choice.emptyFill != null) {
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) {
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) {
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) {
			// As in every overload here, the duotone reference falls back to Pct5 when blipRef is
			// absent.
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			fill = new DuotoneFill(ref, end, start);
		} else if (choice.noFill != null) {
			fill = NoFill.getInstance();
		}
		return fill;
	}

	/**
	 * Background fills follow the same first-match order. Empty and no fill remain separate
	 * outcomes, each with its own singleton.
	 */
	public final Fill toFill(final BackgroundFillChoice choice) {
		Fill fill = null;

		if (choice.emptyFill != null) {
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) {
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) {
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			// A background picture needs its image already in the cache under the matching key;
			// otherwise the PictureFill carries null ImageData.
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) {
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			fill = new DuotoneFill(ref, end, start);
		} else if (choice.noFill != null) {
			fill = NoFill.getInstance();
		}
		return fill;
	}

	/**
	 * Effect fills reuse the identical branch order and gradient selection.
	 */
	public final Fill toFill(final EffectFillChoice choice) {
		Fill fill = null;
		if (choice.emptyFill != null) {
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) {
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) {
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) {
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			fill = new DuotoneFill(ref, end, start);
		} else if (choice.noFill != null) {
			fill = NoFill.getInstance();
		}
		return fill;
	}

	/**
	 * Connector fills use the same chain, so a connector with a gradient but no linear element
	 * gets a path or shade gradient exactly as a shape would.
	 */
	public final Fill toFill(final ConnectorFillChoice choice) {
		Fill fill = null;
		if (choice.emptyFill != null) {
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) {
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) {
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) {
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			fill = new DuotoneFill(ref, end, start);
		} else if (choice.noFill != null) {
			fill = NoFill.getInstance();
		}
		return fill;
	}

	/**
	 * Style fills come from the style handler package but are converted by the same priority chain
	 * as the drawing choices.
	 */
	public final Fill toFill(final StyleFillChoice choice) {
		Fill fill = null;
		if (choice.emptyFill != null) {
			fill = EmptyFill.getInstance();
		} else if (choice.imageFill != null) {
			fill = new ImageFillPaint(Reflector.fillColor(choice.imageFill));
		} else if (choice.gradientFill != null) {
			if (choice.gradientFill.linear != null) {
				fill = toLinearFill(choice.gradientFill);
			} else if (choice.gradientFill.path != null) {
				fill = toPathFill(choice.gradientFill);
			} else {
				fill = toShadeFill(choice.gradientFill);
			}
		} else if (choice.blipFill != null) {
			fill = this.createPictureFill(choice.blipFill);
		} else if (choice.duotoneFill != null) {
			BlipRef ref = BlipRef.Pct5;
			if (choice.duotoneFill.blipRef != null) {
				ref = ValueConverter.toBlipRef(choice.duotoneFill.blipRef);
			}
			final ColorChoice start = Reflector.toColor(choice.duotoneFill.startColor);
			final ColorChoice end = Reflector.toColor(choice.duotoneFill.endColor);
			// The same end-then-start argument order as in the other overloads is used here.
			fill = new DuotoneFill(ref, end, start);
		} else if (choice.noFill != null) {
			fill = NoFill.getInstance();
		}
		return fill;
	}

	/**
	 * Public counterpart of createPictureFill, for callers holding a bare BlipFill without a
	 * surrounding choice. It runs identical steps and returns null when the blip is neither tiled
	 * nor stretched.
	 */
	public final PictureFill toPictureFill(final BlipFill blip) {
		String path = null;

		if (blip.blip != null) {
			path = PathResolver.resolve(this.colorContext, blip.blip.embedId);
		}

		final ImageKey imageKey = new ImageKey(this.key.getSource(), path);
		// A miss in the cache gives null ImageData, which is still passed to the PictureFill
		// constructors below.
		final ImageData imageData = (ImageData) this.cache.get(imageKey);
		PictureFill picture = null;
		final FillRect sourceRect;
		// When present, the source rectangle is given to whichever PictureFill constructor runs,
		// tiled or stretched.
		if (blip.sourceRect != null) {
			final int l = blip.sourceRect.left;
			final int t = blip.sourceRect.top;
			final int r = blip.sourceRect.right;
			final int b = blip.sourceRect.bottom;
			sourceRect = new FillRect(l, t, r, b);
		} else {
			sourceRect = null;
		}
		// Tile again wins over stretch when both are present, matching createPictureFill.
		if (blip.tile != null) {
			final Alignment alignment = ValueConverter.toAlignment(blip.tile.alignment);
			final TileFlip tileFlip = ValueConverter.toTileFlip(blip.tile.flip);
			final Fraction sx = Fraction.valueOf(blip.tile.scaleX);
			final Fraction sy = Fraction.valueOf(blip.tile.scaleY);
			// The offsets are narrowed to int the same way as in createPictureFill, with the same
			// first argument of 2.
			final LengthProperty tx = LengthProperty.valueOf(2, (int) blip.tile.offsetX);
			final LengthProperty ty = LengthProperty.valueOf(2, (int) blip.tile.offsetY);

			final TileProperties tileProps = new TileProperties(
					EnumProperty.of(alignment), EnumProperty.of(tileFlip), sx, sy,
					tx, ty);
			picture = new PictureFill(imageData, sourceRect, tileProps);
		} else if (blip.stretch != null) {
			// A stretch with no fill rectangle leaves this null, and that null is what PictureFill
			// receives.
			FillRect fillRect = null;
			if (blip.stretch.fillRect != null) {
				final int l = blip.stretch.fillRect.left;
				final int t = blip.stretch.fillRect.top;
				final int r = blip.stretch.fillRect.right;
				final int b = blip.stretch.fillRect.bottom;
				fillRect = new FillRect(l, t, r, b);
			}
			picture = new PictureFill(imageData, sourceRect, fillRect);
		}
		return picture;
	}

}
