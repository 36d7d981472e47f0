/*
 * Lays out a range of paragraphs into lines and draws them on a canvas. draw and height both call
 * layout, which walks the paragraph ranges in order and hands each one to layoutParagraph.
 * layoutParagraph builds a property chain from the paragraph and its list styles, makes a Run
 * paint per text run through style, places any bullet, and wraps the text into Line objects made
 * of Frag pieces. draw then adds up the line heights, places the block by anchor, and paints
 * highlights, text and decoration bars. The numbering counters are shared across the paragraphs of
 * one layout call, so automatic numbering continues from one paragraph to the next.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.graphics.SchemeColor;
import com.lanrobex.office.powerpoint.property.AutoNumberBullet;
import com.lanrobex.office.powerpoint.property.CharacterBullet;
import com.lanrobex.office.powerpoint.property.ColorChoice;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.FontDescriptor;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.PropertyBag;
import com.lanrobex.office.powerpoint.property.RunProperties;
import com.lanrobex.office.powerpoint.property.ShapeStyle;
import com.lanrobex.office.powerpoint.property.TextStyleProperties;
import com.lanrobex.office.powerpoint.property.type.Capitalization;
import com.lanrobex.office.powerpoint.property.type.ParagraphAlignment;
import com.lanrobex.office.powerpoint.property.type.RunDecoration;
import com.lanrobex.office.powerpoint.property.type.RunType;
import com.lanrobex.office.powerpoint.property.type.StrikeType;
import com.lanrobex.office.powerpoint.ranges.RangeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lays out and draws a text body: paragraphs with their margins, indent, alignment, spacing and
 * bullets, runs with their font, size, bold, italic, underline, strike, baseline and fill, line
 * breaks and word wrapping inside a box.
 */
final class TextRenderer {
	/** Pixels in one point (12700 EMU). */
	private static final float PX_PER_POINT = 12700 / SlideRenderer.EMU_PER_PIXEL;

	/**
	 * Supplies the theme parameters for colour resolution and the fill logic used for text and
	 * highlight paints.
	 */
	private final SlideRenderer slide;

	TextRenderer(SlideRenderer slide) {
		this.slide = slide;
	}

	/** A piece of one run on one line. */
	private static final class Frag {
		String text;
		Run run;
		/**
		 * x is an offset from the owning line's x, and width is measured with the run's paint.
		 */
		float x, width;
	}

	/** How a run is drawn. */
	private static final class Run {
		Paint paint;
		/**
		 * Null when the run has no highlight.
		 */
		Paint highlight;
		boolean underline;
		StrikeType strike;
		/**
		 * Added to the baseline; a negative value raises the text, as for a superscript.
		 */
		float shift;
	}

	/**
	 * x is the line's left offset inside the box. width runs from x to the end of the last
	 * fragment. height is set only after all fragments are placed. spaceBefore is set only on a
	 * paragraph's first line.
	 */
	private static final class Line {
		final List<Frag> frags = new ArrayList<>();
		float x, width, ascent, descent, height, spaceBefore;
		/** The bullet fragment before the text, if any. */
		Frag bullet;
	}

	/**
	 * Draws the paragraphs of text between from and to (inclusive) into box. listStyles are looked
	 * up in order after a paragraph's own properties. anchor: 0 top, 1 middle, 2 bottom; centred
	 * moves the block to the middle of the box; scale multiplies the font sizes.
	 */
	void draw(Canvas canvas, String text, int from, int to, RangeMap<RunProperties> runs,
			RangeMap<ParagraphProperties> paragraphs, TextStyleProperties[] listStyles, RectF box, boolean wrap,
			int anchor, boolean centred, float scale) {
		// An empty range draws nothing.
		if (to < from) {
			return;
		}
		final List<Line> lines = layout(text, from, to, runs, paragraphs, listStyles, box.width(), wrap, scale);
		float height = 0, widest = 0;
		for (Line l : lines) {
			height += l.spaceBefore + l.height;
			// Using x + width means alignment and bullet offsets count toward the widest line.
			widest = Math.max(widest, l.x + l.width);
		}
		// Any anchor other than 1 or 2 behaves as top. Example: box top 0, bottom 100, block
		// height 40 and anchor 1 give y = 50 - 20 = 30.
		float y = anchor == 1 ? box.centerY() - height / 2 : anchor == 2 ? box.bottom - height : box.top;
		// Example: a box 200 wide whose widest line is 120 moves every line right by 40 when
		// centred.
		final float dx = box.left + (centred ? (box.width() - widest) / 2 : 0);
		for (Line l : lines) {
			y += l.spaceBefore;
			// The baseline sits the line's descent above the line's bottom, so any extra height
			// from line spacing ends up above the text.
			final float baseline = y + l.height - l.descent;
			for (Frag f : l.frags) {
				final Run r = f.run;
				final float x = dx + l.x + f.x;
				if (r.highlight != null) {
					// The highlight covers the full line height and the fragment's full width,
					// trailing spaces included.
					canvas.drawRect(x, y, x + f.width, y + l.height, r.highlight);
				}
				canvas.drawText(f.text, x, baseline + r.shift, r.paint);
				final float size = r.paint.getTextSize();
				// Lines under or through the text stop at the end of a line's last word
				final float w = f == l.frags.get(l.frags.size() - 1) ? r.paint.measureText(f.text.replaceAll("\\s+$", "")) : f.width;
				if (r.underline) {
					drawBar(canvas, r.paint, x, w, baseline + r.shift + size * 0.12f, size);
				}
				if (r.strike == StrikeType.SINGLE || r.strike == StrikeType.DOUBLE) {
					drawBar(canvas, r.paint, x, w, baseline + r.shift - size * 0.3f, size);
				}
				if (r.strike == StrikeType.DOUBLE) {
					drawBar(canvas, r.paint, x, w, baseline + r.shift - size * 0.2f, size);
				}
			}
			y += l.height;
		}
	}

	/** The height of the paragraphs of text between from and to (inclusive) laid out width wide. */
	float height(String text, int from, int to, RangeMap<RunProperties> runs, RangeMap<ParagraphProperties> paragraphs,
			float width) {
		float height = 0;
		// Measures without list styles, with wrapping on and at scale 1, so the result can differ
		// from what draw lays out with list styles or scaling.
		for (Line l : to < from ? new ArrayList<Line>() : layout(text, from, to, runs, paragraphs, null, width, true, 1)) {
			height += l.spaceBefore + l.height;
		}
		return height;
	}

	private List<Line> layout(String text, int from, int to, RangeMap<RunProperties> runs,
			RangeMap<ParagraphProperties> paragraphs, TextStyleProperties[] listStyles, float width, boolean wrap,
			float scale) {
		final List<Line> lines = new ArrayList<>();
		// One counter and one scheme per level 0 to 8, kept across paragraphs so that consecutive
		// numbered paragraphs count on.
		final int[] numbers = new int[9];
		final Object[] schemes = new Object[9];
		int start = from;
		// Each paragraph range is keyed by its last character index. A paragraph therefore runs
		// from the previous key + 1 through its own key, and one that ends after to is left out.
		for (Map.Entry<Integer, ParagraphProperties> p : paragraphs.getRanges().subMap(from, true, to, true).entrySet()) {
			layoutParagraph(lines, text, start, p.getKey(), runs, p.getValue(), listStyles, width, wrap, scale,
					numbers, schemes);
			start = p.getKey() + 1;
		}
		return lines;
	}

	private static void drawBar(Canvas canvas, Paint text, float x, float w, float y, float size) {
		// Copies the paint so that the stroke settings don't change the run's text paint. Example:
		// size 32 gives a 2 px bar, and small text never gets less than 1 px.
		final Paint p = new Paint(text);
		p.setStrokeWidth(Math.max(1, size / 16));
		p.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x, y, x + w, y, p);
	}

	private void layoutParagraph(List<Line> lines, String text, int start, int end, RangeMap<RunProperties> runs,
			ParagraphProperties para, TextStyleProperties[] listStyles, float width, boolean wrap, float scale,
			int[] numbers, Object[] schemes) {
		final Object lvl = para.getProperty(ParagraphProperties.LEVEL);
		// Levels are clamped to 0 to 8; a level held in any other form counts as 0.
		final int level = lvl instanceof ShapeStyle ? Math.max(0, Math.min(8, ((ShapeStyle) lvl).getValue())) : 0;
		// The paragraph, each list style's level, then each list style's default paragraph
		final int n = listStyles == null ? 0 : listStyles.length;
		// Example with two list styles (n = 2): [para, style0 level, style1 level, style0 default,
		// style1 default]. The level is looked up as level + 1 because 0 selects a style's default
		// paragraph.
		final PropertyBag[] pchain = new PropertyBag[1 + 2 * n];
		pchain[0] = para;
		for (int i = 0; i < n; i++) {
			pchain[1 + i] = listLevel(listStyles[i], level + 1);
			pchain[1 + n + i] = listLevel(listStyles[i], 0);
		}
		// Parallel to pchain. Each entry is that bag's default run properties, or null, and serves
		// as a fallback after the run's own properties.
		final RunProperties[] defaults = new RunProperties[pchain.length];
		for (int i = 0; i < pchain.length; i++) {
			defaults[i] = runDefaults(pchain[i]);
		}
		// Lengths come in EMU and are converted to pixels; when no bag sets them they are 0.
		final float marL = SlideRenderer.length(find(pchain, ParagraphProperties.LEFT_MARGIN), ParagraphProperties.LEFT_MARGIN, 0)
				/ SlideRenderer.EMU_PER_PIXEL;
		final float indent = SlideRenderer.length(find(pchain, ParagraphProperties.INDENT), ParagraphProperties.INDENT, 0)
				/ SlideRenderer.EMU_PER_PIXEL;
		final Enum<?> align = SlideRenderer.enumValue(find(pchain, ParagraphProperties.ALIGNMENT), ParagraphProperties.ALIGNMENT);

		// The runs of the paragraph; an empty one is as high as the paragraph's end properties say
		final Object endValue = para.getProperty(ParagraphProperties.END_RUN_PROPERTIES);
		final RunProperties endProps = endValue instanceof ObjectProperty ? (RunProperties) ((ObjectProperty) endValue).getValue() : null;
		final List<Run> styles = new ArrayList<>();
		final List<String> texts = new ArrayList<>();
		final List<RunType> types = new ArrayList<>();
		int rs = start;
		for (Map.Entry<Integer, RunProperties> e : runs.getRanges().subMap(start, true, end, true).entrySet()) {
			RunProperties rp = e.getValue();
			final RunType type = (RunType) SlideRenderer.enumValue(rp, RunProperties.RUN_TYPE);
			// An empty-text run with no size of its own takes the paragraph's end properties
			// entirely, so an empty line gets the right height.
			if (type == RunType.EmptyText && rp.getProperty(RunProperties.SIZE) == null && endProps != null) {
				rp = endProps;
			}
			// Run ranges are also keyed by their last index, so each run's text is the slice from
			// the previous run's end through its key.
			String s = text.substring(rs, e.getKey() + 1);
			final PropertyBag caps = find(chain(rp, defaults), RunProperties.CAPITALIZATION);
			if (SlideRenderer.enumValue(caps, RunProperties.CAPITALIZATION) == Capitalization.All) {
				s = s.toUpperCase();
			}
			styles.add(style(rp, defaults, scale, width));
			// Only runs with no type carry visible text. Typed runs such as line breaks keep their
			// style but contribute empty text.
			texts.add(type == null ? s : "");
			types.add(type);
			rs = e.getKey() + 1;
		}
		// A paragraph with no runs still gets one empty run, so it keeps a line of the end
		// properties' height.
		if (styles.isEmpty()) {
			styles.add(style(endProps, defaults, scale, width));
			texts.add("");
			types.add(RunType.EmptyText);
		}
		// The first run's paint sets the bullet's base style and the scale for percentage spacing.
		final Paint first = styles.get(0).paint;

		// The bullet, if any, starts the first line at marL + indent
		final Object bullet = value(pchain, ParagraphProperties.BULLET);
		String mark = null;
		if (bullet instanceof AutoNumberBullet) {
			final AutoNumberBullet b = (AutoNumberBullet) bullet;
			// The same scheme at this level counts on by 1; anything else restarts at the bullet's
			// start value. Example: three ArabicPeriod paragraphs starting at 1 are numbered 1, 2
			// and 3.
			numbers[level] = schemes[level] == b.getScheme() ? numbers[level] + 1 : b.getStartAt();
			schemes[level] = b.getScheme();
			mark = number(b.getScheme().name(), numbers[level]);
		} else {
			// A paragraph that isn't numbered breaks the sequence at its level, so the next
			// numbered one restarts.
			schemes[level] = null;
			if (bullet instanceof CharacterBullet) {
				mark = ((CharacterBullet) bullet).getCharacter();
				final Object font = value(pchain, ParagraphProperties.BULLET_FONT);
				final Object face = font instanceof ObjectProperty ? ((ObjectProperty) font).getValue() : null;
				// Symbol fonts keep their characters at U+F000 to U+F0FF
				if (face instanceof FontDescriptor && ((FontDescriptor) face).typeface != null
						&& ((FontDescriptor) face).typeface.startsWith("Wingdings")
						|| mark != null && mark.length() == 1 && mark.charAt(0) >= 0xF000 && mark.charAt(0) <= 0xF0FF) {
					// Such marks are drawn as a plain bullet dot rather than their own glyph.
					mark = "\u2022";
				}
			}
		}
		// Clearing deeper levels makes a nested list restart after the text returns to a shallower
		// level.
		for (int k = level + 1; k < 9; k++) {
			schemes[k] = null;
		}
		// True when every run is typed, i.e. the paragraph has no plain text; such a paragraph
		// gets no bullet.
		boolean emptyText = true;
		for (int i = 0; i < texts.size(); i++) {
			emptyText &= types.get(i) != null;
		}

		final List<Line> own = new ArrayList<>();
		Line line = new Line();
		// Only the first line starts at marL + indent; every later line starts at marL.
		line.x = marL + indent;
		if (mark != null && !emptyText) {
			final Run b = new Run();
			b.paint = new Paint(first);
			b.paint.setShader(null);
			final Object color = value(pchain, ParagraphProperties.BULLET_COLOR);
			if (color instanceof ColorChoice) {
				b.paint.setColor(((ColorChoice) color).resolveColor(slide.getParams()));
			}
			final Object size = value(pchain, ParagraphProperties.BULLET_SIZE);
			if (size instanceof LengthProperty && size != LengthProperty.DEFAULT) {
				final LengthProperty l = (LengthProperty) size;
				// Point sizes are stored in hundredths of a point. Otherwise the value is
				// thousandths of a percent of the first run's size, so 150000 gives 1.5 times.
				b.paint.setTextSize(l.getUnit() == LengthProperty.POINT ? l.getValue() / 100f * PX_PER_POINT * scale
						: first.getTextSize() * l.getValue() / 100000f);
			}
			final Frag f = new Frag();
			f.text = mark;
			f.run = b;
			f.width = b.paint.measureText(mark);
			line.frags.add(f);
			line.bullet = f;
			measure(line, b.paint);
			// A hanging bullet leaves the text at marL, otherwise the text follows the bullet
			line.x = Math.min(marL, marL + indent);
			f.x = marL + indent - line.x;
			line.width = indent < 0 ? marL - line.x : f.x + f.width + first.getTextSize() / 4;
		}
		// Without wrapping the limit is never reached, so each paragraph breaks only at explicit
		// breaks.
		final float limit = wrap ? width : Float.MAX_VALUE;
		for (int i = 0; i < texts.size(); i++) {
			final Run run = styles.get(i);
			// Every run raises the line's ascent and descent, even a run with no text.
			measure(line, run.paint);
			// A break closes the current line and starts a new one at marL, sized by the break
			// run's paint.
			if (types.get(i) == RunType.Br) {
				own.add(line);
				line = new Line();
				line.x = marL;
				measure(line, run.paint);
				continue;
			}
			// The split keeps trailing whitespace with each word: "ab  cd" becomes "ab  " and
			// "cd".
			for (String token : texts.get(i).split("(?<=\\s)(?=\\S)")) {
				String rest = token;
				while (!rest.isEmpty()) {
					// Trailing spaces are left out of the width, so a word that fits only without
					// its space stays on the line.
					final float tokenWidth = run.paint.measureText(rest.replaceAll("\\s+$", ""));
					// A line wraps only when it already holds text other than the bullet, which
					// avoids leaving an empty line in front of an over-wide word.
					if (line.x + line.width + tokenWidth > limit && hasText(line)) {
						own.add(line);
						line = new Line();
						line.x = marL;
						measure(line, run.paint);
					}
					String piece = rest;
					// breakText counts how many characters fit in the remaining space. At least
					// one is taken so that the loop always makes progress.
					if (line.x + line.width + tokenWidth > limit) {
						// A word wider than the box is broken between characters
						piece = rest.substring(0, Math.max(1, run.paint.breakText(rest, true,
								Math.max(0, limit - line.x - line.width), null)));
					}
					final Frag f = new Frag();
					f.text = piece;
					f.run = run;
					// The fragment's position is relative to line.x, which centre or right
					// alignment may still change.
					f.x = line.width;
					f.width = run.paint.measureText(piece);
					line.frags.add(f);
					line.width += f.width;
					rest = rest.substring(piece.length());
				}
			}
		}
		own.add(line);
		final Object lineSpacing = value(pchain, ParagraphProperties.LINE_SPACING);
		for (Line l : own) {
			l.height = l.ascent + l.descent;
			if (lineSpacing instanceof LengthProperty) {
				final LengthProperty v = (LengthProperty) lineSpacing;
				// A point value replaces the height and isn't multiplied by scale. A percentage
				// value scales the natural height: 150000 gives 1.5 times.
				l.height = v.getUnit() == LengthProperty.POINT ? v.getValue() / 100f * PX_PER_POINT
						: l.height * v.getValue() / 100000f;
			}
			if (align == ParagraphAlignment.Center || align == ParagraphAlignment.Right) {
				// Trailing whitespace is ignored when aligning. free can be negative when a line
				// overflows, which moves the line left.
				float used = l.width;
				if (!l.frags.isEmpty()) {
					final Frag f = l.frags.get(l.frags.size() - 1);
					used = f.x + f.run.paint.measureText(f.text.replaceAll("\\s+$", ""));
				}
				final float free = width - l.x - used;
				l.x += align == ParagraphAlignment.Center ? free / 2 : free;
			}
		}
		// Space before goes on the first line; space after is added to the height of the last
		// line.
		own.get(0).spaceBefore = spacing(value(pchain, ParagraphProperties.SPACE_BEFORE), first);
		own.get(own.size() - 1).height += spacing(value(pchain, ParagraphProperties.SPACE_AFTER), first);
		lines.addAll(own);
	}

	private static boolean hasText(Line line) {
		for (Frag f : line.frags) {
			// Neither the bullet nor whitespace-only pieces count as text.
			if (f != line.bullet && !f.text.trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/** Makes room on line for text drawn with paint. */
	private static void measure(Line line, Paint paint) {
		final Paint.FontMetrics fm = paint.getFontMetrics();
		// FontMetrics gives ascent as a negative number, hence the negation.
		line.ascent = Math.max(line.ascent, -fm.ascent);
		line.descent = Math.max(line.descent, fm.descent);
	}

	/** A space before or after a paragraph: a share of its first font size (at 1.2 lines) or points. */
	private static float spacing(Object v, Paint first) {
		if (!(v instanceof LengthProperty)) {
			return 0;
		}
		final LengthProperty l = (LengthProperty) v;
		// Example: 1200 in points gives 12 points; 50000 at a first text size of 20 gives 20 × 1.2
		// × 0.5 = 12 px.
		return l.getUnit() == LengthProperty.POINT ? l.getValue() / 100f * PX_PER_POINT
				: first.getTextSize() * 1.2f * l.getValue() / 100000f;
	}

	/** The paint and decorations of a run, its unset values taken from the defaults in order. */
	private Run style(RunProperties rp, RunProperties[] defaults, float scale, float width) {
		final RunProperties[] chain = chain(rp, defaults);
		final Run run = new Run();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
		final Object size = value(chain, RunProperties.SIZE);
		// Sizes are hundredths of a point; a run whose chain sets no size gets 18 pt.
		float px = (size instanceof LengthProperty ? ((LengthProperty) size).getValue() / 100f : 18) * PX_PER_POINT * scale;
		final Object baseline = value(chain, RunProperties.BASELINE);
		if (baseline instanceof LengthProperty && ((LengthProperty) baseline).getValue() != 0) {
			// Example: baseline 30000 at 30 px shifts the text up by 9 px and draws it at 20 px.
			run.shift = -px * ((LengthProperty) baseline).getValue() / 100000f;
			px = px * 2 / 3;
		}
		paint.setTextSize(px);
		final boolean bold = bool(chain, RunProperties.BOLD), italic = bool(chain, RunProperties.ITALIC);
		final Object font = value(chain, RunProperties.LATIN_FONT);
		final Object face = font instanceof ObjectProperty ? ((ObjectProperty) font).getValue() : null;
		final String family = face instanceof FontDescriptor ? ((FontDescriptor) face).typeface : null;
		final int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		// A family starting with "+" is treated as unset and falls back to the default typeface.
		paint.setTypeface(Typeface.create(family == null || family.startsWith("+") ? null : family, style));
		// Bold and italic are imitated with fake bold and a -0.25 skew only when the created
		// typeface lacks them.
		paint.setFakeBoldText(bold && !paint.getTypeface().isBold());
		paint.setTextSkewX(italic && !paint.getTypeface().isItalic() ? -0.25f : 0);
		final Object fill = value(chain, RunProperties.FILL);
		if (fill instanceof Fill) {
			slide.applyFill(paint, (Fill) fill, width, px);
		} else {
			// Without a fill in the chain, text takes the Text1 scheme colour.
			paint.setColor(ColorChoice.valueOf(SchemeColor.Text1).resolveColor(slide.getParams()));
		}
		final Object highlight = value(chain, RunProperties.HIGHLIGHT);
		if (highlight instanceof Fill && highlight != Fill.NONE) {
			run.highlight = new Paint();
			slide.applyFill(run.highlight, (Fill) highlight, width, px);
		}
		final Object u = SlideRenderer.enumValue(find(chain, RunProperties.UNDERLINE), RunProperties.UNDERLINE);
		// Every underline kind other than None is drawn as the same single bar.
		run.underline = u != null && u != RunDecoration.None;
		run.strike = (StrikeType) SlideRenderer.enumValue(find(chain, RunProperties.STRIKE), RunProperties.STRIKE);
		run.paint = paint;
		return run;
	}

	private static boolean bool(PropertyBag[] chain, int id) {
		return SlideRenderer.bool(find(chain, id), id, false);
	}

	/** rp, then the defaults in order. */
	private static RunProperties[] chain(RunProperties rp, RunProperties[] defaults) {
		final RunProperties[] chain = new RunProperties[defaults.length + 1];
		chain[0] = rp;
		// defaults may hold nulls; find skips them.
		System.arraycopy(defaults, 0, chain, 1, defaults.length);
		return chain;
	}

	/** The first bag of chain that holds id, or null. */
	static PropertyBag find(PropertyBag[] chain, int id) {
		for (PropertyBag b : chain) {
			// A bag counts only when the property is present in it and not null.
			if (b != null && b.getProperty(id) != null) {
				return b;
			}
		}
		return null;
	}

	private static Object value(PropertyBag[] chain, int id) {
		final PropertyBag b = find(chain, id);
		return b == null ? null : b.getProperty(id);
	}

	/** Level n (1 to 9) of a list style, or its default paragraph for 0. */
	private static ParagraphProperties listLevel(TextStyleProperties list, int n) {
		// Levels are stored at consecutive ids after DEFAULT_PARAGRAPH, so n = 0 gives the default
		// paragraph itself.
		final Object v = list == null ? null : list.getProperty(TextStyleProperties.DEFAULT_PARAGRAPH + n);
		return v instanceof ObjectProperty ? (ParagraphProperties) ((ObjectProperty) v).getValue() : null;
	}

	private static RunProperties runDefaults(PropertyBag para) {
		final Object v = para == null ? null : para.getProperty(ParagraphProperties.DEFAULT_RUN_PROPERTIES);
		return v instanceof ObjectProperty ? (RunProperties) ((ObjectProperty) v).getValue() : null;
	}

	/** The label of number n in an a:buAutoNum scheme such as ArabicPeriod or AlphaUcParenR. */
	static String number(String scheme, int n) {
		String s;
		if (scheme.startsWith("Alpha")) {
			s = "";
			// Letters count in base 26 without a zero digit: 1 is a, 26 is z, 27 is aa and 28 is
			// ab. n of 0 or less gives an empty label.
			for (int k = n; k > 0; k = (k - 1) / 26) {
				s = (char) ('a' + (k - 1) % 26) + s;
			}
		} else if (scheme.startsWith("Roman")) {
			final String[] r = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};
			final int[] v = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
			final StringBuilder b = new StringBuilder();
			// Values are taken greedily from largest to smallest: 14 gives x and then iv, making
			// xiv.
			for (int i = 0, k = n; i < v.length; i++) {
				for (; k >= v[i]; k -= v[i]) {
					b.append(r[i]);
				}
			}
			s = b.toString();
		} else {
			s = String.valueOf(n);
		}
		if (scheme.contains("Uc")) {
			s = s.toUpperCase();
		}
		// Example: ArabicPeriod 3 gives "3.", AlphaUcParenR 2 gives "B)", and RomanLcParenBoth 4
		// gives "(iv)".
		return scheme.endsWith("ParenBoth") ? "(" + s + ")" : scheme.endsWith("ParenR") ? s + ")"
				: scheme.endsWith("Period") ? s + "." : s;
	}
}
