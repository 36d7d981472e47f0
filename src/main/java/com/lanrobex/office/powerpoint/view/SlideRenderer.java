/*
 * Walks the shape tree recursively: draw paints the background and calls drawChildren, which hands
 * each visible shape to drawShape. drawShape resolves the transform, falling back to the matching
 * layout and master placeholders. It then calls drawTable, drawGeometry with drawTextBody, or
 * ChartRenderer, and recurses into groups with a new origin and scale. Text goes through the
 * shared TextRenderer, and every fill and stroke goes through applyFill and stroke. setTemplates
 * must be called before draw, or placeholders inherit nothing.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.geometry.ShapeGeometry;
import com.lanrobex.office.powerpoint.geometry.path.FillMode;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;
import com.lanrobex.office.powerpoint.graphics.ChartDrawParams;
import com.lanrobex.office.powerpoint.graphics.shape.ChartFrame;
import com.lanrobex.office.powerpoint.graphics.shape.GroupShape;
import com.lanrobex.office.powerpoint.graphics.shape.Shape;
import com.lanrobex.office.powerpoint.graphics.shape.TableShape;
import com.lanrobex.office.powerpoint.graphics.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.line.LineFormat;
import com.lanrobex.office.powerpoint.property.BooleanProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.Fill;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LengthProperty;
import com.lanrobex.office.powerpoint.property.ObjectProperty;
import com.lanrobex.office.powerpoint.property.PlaceholderProperties;
import com.lanrobex.office.powerpoint.property.PropertyBag;
import com.lanrobex.office.powerpoint.property.ShapeStyle;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.property.TableProperties;
import com.lanrobex.office.powerpoint.property.TableRowProperties;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.property.TextStyleProperties;
import com.lanrobex.office.powerpoint.property.TransformProperties;
import com.lanrobex.office.powerpoint.property.type.AnchorType;
import com.lanrobex.office.powerpoint.property.type.AutofitType;
import com.lanrobex.office.powerpoint.property.type.CellMergeType;
import com.lanrobex.office.powerpoint.property.type.PlaceholderType;
import com.lanrobex.office.powerpoint.property.type.TextAnchor;
import com.lanrobex.office.powerpoint.view.display.ChartViewport;
import com.lanrobex.office.powerpoint.view.grid.ChartRenderer;
import com.lanrobex.office.powerpoint.view.fill.FillRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draws a converted slide (the GroupShape of its p:spTree) onto a canvas whose pixels are EMU /
 * 9525 (96 dpi): transforms, geometry, fills, pictures, text and tables. Charts are left to their
 * own painter.
 */
public final class SlideRenderer {
	/** EMU in one pixel at 96 dpi. */
	static final float EMU_PER_PIXEL = 9525f;

	private final PPTContext context;
	private final ChartDrawParams params;
	/**
	 * One viewport serves every fill, chart and line-width conversion of this renderer.
	 */
	private final ChartViewport viewport = new ChartViewport(96);
	/**
	 * Lays out and draws both shape text and table cell text, and measures cell text when sizing
	 * rows.
	 */
	private final TextRenderer text;
	private GroupShape layout, master;
	/**
	 * Index 0 holds title text, 1 body text and 2 other text, as drawTextBody reads them.
	 */
	private TextStyleProperties[] masterStyles;

	public SlideRenderer(PPTContext context, ChartDrawParams params) {
		this.context = context;
		this.params = params;
		this.text = new TextRenderer(this);
	}

	/**
	 * The shape trees of the slide's layout and master, whose placeholders lend the slide's theirs
	 * a box and text styles, and the master's title, body and other text styles; any may be null.
	 */
	public SlideRenderer setTemplates(GroupShape layout, GroupShape master, TextStyleProperties[] masterStyles) {
		this.layout = layout;
		this.master = master;
		this.masterStyles = masterStyles;
		return this;
	}

	/** Paints the slide's background (white without one) and the shapes of slide. */
	public void draw(Canvas canvas, GroupShape slide, Fill background) {
		// White is painted first, so a missing or transparent background still leaves white;
		// fillPath ignores a null background.
		canvas.drawColor(Color.WHITE);
		fillPath(canvas, rect(canvas.getWidth(), canvas.getHeight()), background, canvas.getWidth(), canvas.getHeight());
		if (slide != null) {
			// A scale of 1 / 9525 turns EMU into pixels: a slide 12192000 EMU wide spans 1280
			// pixels.
			drawChildren(canvas, slide, 0, 0, 1 / EMU_PER_PIXEL, 1 / EMU_PER_PIXEL, null);
		}
	}

	ChartDrawParams getParams() {
		return params;
	}

	/** Sets paint to fill, laid out on a w x h area at the origin. */
	void applyFill(Paint paint, Fill fill, float w, float h) {
		// stroke also lays out line fills here, so both fills and lines go through FillRenderer.
		FillRenderer.applyFill(paint, fill, params, w, h, context, viewport);
	}

	/**
	 * Draws the children of group; a child's EMU point p lands on the canvas at (ox + p.x * sx, oy +
	 * p.y * sy).
	 */
	private void drawChildren(Canvas canvas, GroupShape group, float ox, float oy, float sx, float sy, Fill groupFill) {
		// Children paint in list order, so later ones cover earlier ones; a hidden shape is
		// skipped together with everything under it.
		for (Shape child : group.getChildren()) {
			if (!child.isHidden()) {
				drawShape(canvas, child, ox, oy, sx, sy, groupFill);
			}
		}
	}

	private void drawShape(Canvas canvas, Shape shape, float ox, float oy, float sx, float sy, Fill groupFill) {
		// inherited always has two entries, the layout's placeholder and then the master's, and
		// either can be null.
		final Shape[] inherited = inherited(shape);
		TransformProperties t = shape.getTransform();
		// The first transform found is used whole; a shape's own transform is never merged with a
		// placeholder's.
		for (int i = 0; t == null && i < inherited.length; i++) {
			t = inherited[i] == null ? null : inherited[i].getTransform();
		}
		// Example at slide level: an offset of 952500 EMU with sx = 1 / 9525 lands at 100 pixels.
		final float x = ox + length(t, TransformProperties.OFFSET_X, 0) * sx;
		final float y = oy + length(t, TransformProperties.OFFSET_Y, 0) * sy;
		final float w = length(t, TransformProperties.WIDTH, 0) * sx;
		final float h = length(t, TransformProperties.HEIGHT, 0) * sy;
		final boolean flipH = bool(t, TransformProperties.FLIP_HORIZONTAL, false);
		final boolean flipV = bool(t, TransformProperties.FLIP_VERTICAL, false);
		final Object rot = t == null ? null : t.getProperty(TransformProperties.ROTATION);
		Fill fill = shape.getFill();
		// An unresolved fill takes the enclosing group's fill; at slide level that is null.
		if (fill != null && fill.isUnresolved()) {
			fill = groupFill;
		}
		// Everything up to restoreToCount (rotation, translation and flips) stays local to this
		// shape and its children.
		final int save = canvas.save();
		if (rot instanceof IntProperty) {
			// Rotation turns about the box centre in the parent's coordinates, before the
			// translation: 5400000 turns by 90 degrees.
			canvas.rotate(((IntProperty) rot).getValue() / 60000f, x + w / 2, y + h / 2);
		}
		canvas.translate(x, y);
		if (shape instanceof TableShape) {
			drawTable(canvas, (TableShape) shape);
		} else if (shape instanceof TextShape || !(shape instanceof GroupShape) && !(shape instanceof ChartFrame)) {
			final int flip = canvas.save();
			// The flip mirrors only the geometry; restoring before the text keeps the text
			// unmirrored.
			canvas.scale(flipH ? -1 : 1, flipV ? -1 : 1, w / 2, h / 2);
			drawGeometry(canvas, shape.getGeometry(), fill, shape.getLine(), w, h);
			canvas.restoreToCount(flip);
			// A shape without a size lays out no text
			if (shape instanceof TextShape && (w > 0 || h > 0)) {
				drawTextBody(canvas, (TextShape) shape, inherited, w, h);
			}
		} else if (shape instanceof ChartFrame) {
			// Charts get the resolved box and draw with the same parameters and viewport.
			ChartRenderer.draw(canvas, (ChartFrame) shape, params, context, viewport, w, h);
		}
		if (shape instanceof GroupShape) {
			// Child extents are in the children's own EMU space and are not scaled by sx and sy.
			final float cw = length(t, TransformProperties.CHILD_WIDTH, 0);
			final float ch = length(t, TransformProperties.CHILD_HEIGHT, 0);
			canvas.scale(flipH ? -1 : 1, flipV ? -1 : 1, w / 2, h / 2);
			if (cw > 0 && ch > 0 && w > 0 && h > 0) {
				// Example: a group 200 pixels wide with a child width of 1905000 EMU scales by 200
				// / 1905000, so a child point at chOff.x + 1905000 lands on the right edge.
				final float csx = w / cw, csy = h / ch;
				drawChildren(canvas, (GroupShape) shape, -length(t, TransformProperties.CHILD_OFFSET_X, 0) * csx,
						-length(t, TransformProperties.CHILD_OFFSET_Y, 0) * csy, csx, csy, fill);
			} else {
				// Without usable extents, children keep the parent's mapping; subtracting x and y
				// undoes the translation above, while the flip scale still applies.
				drawChildren(canvas, (GroupShape) shape, ox - x, oy - y, sx, sy, fill);
			}
		}
		canvas.restoreToCount(save);
	}

	/** Fills and strokes the geometry (a rectangle when there is none) in a w x h box at the origin. */
	private void drawGeometry(Canvas canvas, ShapeGeometry geometry, Fill fill, LineFormat line, float w, float h) {
		// A geometry that yields no outlines is drawn as a plain rectangle.
		final List<GeometryPath.Outline> outlines = geometry == null ? null : geometry.getOutlines(w, h);
		if (outlines == null || outlines.isEmpty()) {
			fillPath(canvas, rect(w, h), fill, w, h);
			stroke(canvas, rect(w, h), line, w, h);
			return;
		}
		for (GeometryPath.Outline o : outlines) {
			final FillMode mode = o.getFillMode();
			// None skips only the fill; the outline can still be stroked in the loop below.
			if (mode == FillMode.None) {
				continue;
			}
			final Path path = toPath(o);
			if (fillPath(canvas, path, fill, w, h) && mode != FillMode.Norm) {
				// Shading of the shape's own fill: lighter or darker by 40 % (20 % for the Less modes).
				final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
				final boolean light = mode == FillMode.Lighten || mode == FillMode.LightenLess;
				final boolean less = mode == FillMode.LightenLess || mode == FillMode.DarkenLess;
				// White overlays lighten and black overlays darken.
				shade.setColor(Color.argb(less ? 51 : 102, light ? 255 : 0, light ? 255 : 0, light ? 255 : 0));
				canvas.drawPath(path, shade);
			}
		}
		// Strokes come after all fills, so no later outline's fill covers an earlier stroke.
		for (GeometryPath.Outline o : outlines) {
			if (o.isStroked()) {
				stroke(canvas, toPath(o), line, w, h);
			}
		}
	}

	/** Paints path with fill laid out on w x h; false when nothing was painted. */
	private boolean fillPath(Canvas canvas, Path path, Fill fill, float w, float h) {
		// Unresolved fills paint nothing here; drawShape has already replaced them with the group
		// fill where there is one.
		if (fill == null || fill.isUnresolved()) {
			return false;
		}
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		applyFill(paint, fill, w, h);
		// A paint with neither a shader nor any alpha counts as nothing painted, which also
		// suppresses the shading overlay.
		if (paint.getShader() == null && Color.alpha(paint.getColor()) == 0) {
			return false;
		}
		canvas.drawPath(path, paint);
		return true;
	}

	/**
	 * Converts each segment's double points to floats and appends them by kind; any kind not
	 * listed closes the subpath.
	 */
	static Path toPath(GeometryPath.Outline outline) {
		final Path path = new Path();
		for (GeometryPath.Segment s : outline.getSegments()) {
			final float[] p = new float[s.points.length];
			for (int i = 0; i < p.length; i++) {
				p[i] = (float) s.points[i];
			}
			switch (s.kind) {
			case MOVE_TO:
				path.moveTo(p[0], p[1]);
				break;
			case LINE_TO:
				path.lineTo(p[0], p[1]);
				break;
			case ARC_TO:
				// The points give the arc's oval, then the start and sweep angles in degrees;
				// false joins the arc to the current point with a line.
				path.arcTo(new RectF(p[0], p[1], p[2], p[3]), p[4], p[5], false);
				break;
			case QUAD_TO:
				path.quadTo(p[0], p[1], p[2], p[3]);
				break;
			case CUBIC_TO:
				path.cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]);
				break;
			default:
				path.close();
			}
		}
		return path;
	}

	private static Path rect(float w, float h) {
		final Path path = new Path();
		path.addRect(0, 0, w, h, Path.Direction.CW);
		return path;
	}

	/** The placeholders of the layout and of the master that shape's matches, each null when none does. */
	private Shape[] inherited(Shape shape) {
		final PlaceholderProperties ph = shape.getPlaceholder();
		if (ph == null) {
			// A shape that is not a placeholder inherits nothing but still gets two null entries,
			// so callers can index both.
			return new Shape[2];
		}
		final Object type = enumValue(ph, PlaceholderProperties.TYPE);
		final Object index = ph.getProperty(PlaceholderProperties.INDEX);
		// A missing index, or one that is not a ShapeStyle, counts as 0, which means matching by
		// type.
		final int idx = index instanceof ShapeStyle ? ((ShapeStyle) index).getValue() : 0;
		// The layout is matched by index or by type; the master is always matched by its mapped
		// type.
		return new Shape[] {match(layout, type, idx), match(master, masterType(type), 0)};
	}

	/** On the master, a centred title is the title; a subtitle, an object or a placeholder of no type the body. */
	private static Object masterType(Object type) {
		// Other types, Title and Body included, pass through unchanged.
		return type == PlaceholderType.CtrTitle ? PlaceholderType.Title
				: type == null || type == PlaceholderType.SubTitle || type == PlaceholderType.Obj ? PlaceholderType.Body : type;
	}

	/** The placeholder in tree of index idx, or of type when idx is 0; null when there is none. */
	private static Shape match(GroupShape tree, Object type, int idx) {
		// Only the direct children of tree are searched; a null tree gives null.
		for (Shape s : tree == null ? new ArrayList<Shape>() : tree.getChildren()) {
			final PlaceholderProperties ph = s.getPlaceholder();
			final Object index = ph == null ? null : ph.getProperty(PlaceholderProperties.INDEX);
			// With idx 0, types are compared by identity, so a null type matches the first
			// placeholder that has no type.
			if (ph != null && (idx != 0 ? index instanceof ShapeStyle && ((ShapeStyle) index).getValue() == idx
					: enumValue(ph, PlaceholderProperties.TYPE) == type)) {
				return s;
			}
		}
		return null;
	}

	private void drawTextBody(Canvas canvas, TextShape shape, Shape[] inherited, float w, float h) {
		final TextBodyProperties body = shape.getBodyProperties();
		// Insets, anchor and wrap left out come from the layout's placeholder, then the master's
		final PropertyBag[] bodies = {body, null, null};
		// lists holds the shape's list style, then the layout's, then the master's, and last the
		// master text style for the placeholder's kind.
		final TextStyleProperties[] lists = {shape.getListStyle(), null, null, null};
		for (int i = 0; i < inherited.length; i++) {
			// A placeholder that is not a TextShape lends neither body properties nor a list
			// style.
			if (inherited[i] instanceof TextShape) {
				bodies[i + 1] = ((TextShape) inherited[i]).getBodyProperties();
				lists[i + 1] = ((TextShape) inherited[i]).getListStyle();
			}
		}
		if (shape.getPlaceholder() != null && masterStyles != null) {
			final Object type = masterType(enumValue(shape.getPlaceholder(), PlaceholderProperties.TYPE));
			// Title uses entry 0, Body entry 1 and any other type entry 2; the type goes through
			// masterType first, so SubTitle uses the body entry.
			lists[3] = masterStyles[type == PlaceholderType.Title ? 0 : type == PlaceholderType.Body ? 1 : 2];
		}
		// Without geometry, the text rectangle is the whole box; a geometry can give a smaller
		// inner rectangle.
		final double[] r = shape.getGeometry() == null ? new double[] {0, 0, w, h} : shape.getGeometry().getTextRect(w, h);
		// The default insets are 91440 EMU (9.6 pixels) left and right and 45720 EMU (4.8 pixels)
		// top and bottom.
		final RectF box = new RectF((float) r[0] + px(bodies, TextBodyProperties.LEFT_INSET, 91440),
				(float) r[1] + px(bodies, TextBodyProperties.TOP_INSET, 45720),
				(float) r[2] - px(bodies, TextBodyProperties.RIGHT_INSET, 91440),
				(float) r[3] - px(bodies, TextBodyProperties.BOTTOM_INSET, 45720));
		// The first body in the chain that has an anchor decides it; Top, Justified, Distributed
		// and no anchor all give 0.
		final AnchorType anchor = (AnchorType) enumValue(TextRenderer.find(bodies, TextBodyProperties.ANCHOR), TextBodyProperties.ANCHOR);
		// The font scale is read only from the shape's own body and only under NormalScaleFix: a
		// value of 62500 gives 0.625.
		final Object scale = enumValue(body, TextBodyProperties.AUTOFIT) == AutofitType.NormalScaleFix
				? body.getProperty(TextBodyProperties.FONT_SCALE) : null;
		// The range is inclusive, from 0 to length - 1; wrapping defaults to on, and horizontal
		// centring comes from the shape's own body only.
		text.draw(canvas, shape.getText().toString(), 0, shape.getText().length() - 1, shape.getRunPropertiesMap(),
				shape.getParagraphPropertiesMap(), lists, box, bool(TextRenderer.find(bodies, TextBodyProperties.WRAP), TextBodyProperties.WRAP, true),
				anchor == AnchorType.Center ? 1 : anchor == AnchorType.Bottom ? 2 : 0,
				bool(body, TextBodyProperties.ANCHOR_CENTER, false),
				scale instanceof com.lanrobex.office.powerpoint.property.Fraction
						? ((com.lanrobex.office.powerpoint.property.Fraction) scale).getValue() / 100000f : 1);
	}

	/** One laid-out table cell: its box, properties and text range. */
	private static final class Cell {
		/**
		 * Position and size in pixels, measured from the table's top-left corner.
		 */
		float x, y, w, h;
		TableCellProperties props;
		/**
		 * Inclusive indices of the cell's text within the table text.
		 */
		int from, to;
	}

	private void drawTable(Canvas canvas, TableShape table) {
		final List<List<Cell>> rows = new ArrayList<>();
		final List<Float> heights = new ArrayList<>();
		// Used only to skip painting a table that has no cells.
		final Map<Integer, TableCellProperties> cells = table.getCellPropertiesMap().getRanges();
		final String chars = table.getText().toString();
		int next = 0;
		float y = 0, width = 0;
		// Each row range's key is the last text index of the row, so a row owns the cell ranges
		// from next up to that key.
		for (Map.Entry<Integer, TableRowProperties> row : table.getRowPropertiesMap().getRanges().entrySet()) {
			final List<Cell> list = new ArrayList<>();
			float x = 0;
			// The stored row height is only a starting minimum.
			float h = px(row.getValue(), TableRowProperties.HEIGHT, 0);
			for (Map.Entry<Integer, TableCellProperties> e : table.getCellPropertiesMap().getRanges()
					.subMap(next, true, row.getKey(), true).entrySet()) {
				final Cell c = new Cell();
				c.props = e.getValue();
				c.x = x;
				c.y = y;
				c.w = px(c.props, TableCellProperties.WIDTH, 0);
				c.from = next;
				c.to = e.getKey();
				// next moves past each cell, so the following cell and row start after it.
				next = e.getKey() + 1;
				x += c.w;
				list.add(c);
			}
			// The row's height is a least height: it grows to its unmerged cells' text
			for (Cell c : list) {
				if (enumValue(c.props, TableCellProperties.MERGE) == null) {
					final RectF box = textBox(c);
					// c.h is still 0 here, so c.h - box.height() equals the top margin plus the
					// bottom margin: 4.8 + 4.8 pixels with 20 pixels of text give a row of at
					// least 29.6.
					h = Math.max(h, c.h - box.height() + text.height(chars, c.from, c.to,
							table.getRunPropertiesMap(), table.getParagraphPropertiesMap(), box.width()));
				}
			}
			for (Cell c : list) {
				// Every cell in a row gets the final height, so the cells line up.
				c.h = h;
			}
			rows.add(list);
			heights.add(h);
			// The table is as wide as its widest row and as tall as the sum of its rows.
			width = Math.max(width, x);
			y += h;
			// Setting next from the row key skips any text left between the row's last cell and
			// the end of the row.
			next = row.getKey() + 1;
		}
		if (cells.isEmpty()) {
			return;
		}
		final TableProperties tp = table.getTableProperties();
		if (tp != null && tp.getProperty(TableProperties.FILL) instanceof Fill) {
			// The table fill is painted under all the cell fills.
			fillPath(canvas, rect(width, y), (Fill) tp.getProperty(TableProperties.FILL), width, y);
		}
		final List<Cell> drawn = new ArrayList<>();
		for (int i = 0; i < rows.size(); i++) {
			for (Cell c : rows.get(i)) {
				final Object merge = enumValue(c.props, TableCellProperties.MERGE);
				// A submerged cell is covered by the first cell of its merge and is neither drawn
				// nor given borders.
				if (merge == CellMergeType.SUBMERGED) {
					continue;
				}
				if (merge == CellMergeType.FIRSTMERGED) {
					// The cell reaches down over the cells merged into it at the same column.
					for (int j = i + 1; j < rows.size() && submerged(rows.get(j), c.x); j++) {
						c.h += heights.get(j);
					}
				}
				drawCell(canvas, table, chars, c);
				drawn.add(c);
			}
		}
		// Borders last, so that no neighbouring cell's fill covers them
		for (Cell c : drawn) {
			final int save = canvas.save();
			canvas.translate(c.x, c.y);
			// Each border is drawn in cell coordinates along its edge; the diagonals run from
			// corner to corner.
			border(canvas, c.props, TableCellProperties.TOP_BORDER, 0, 0, c.w, 0);
			border(canvas, c.props, TableCellProperties.BOTTOM_BORDER, 0, c.h, c.w, c.h);
			border(canvas, c.props, TableCellProperties.LEFT_BORDER, 0, 0, 0, c.h);
			border(canvas, c.props, TableCellProperties.RIGHT_BORDER, c.w, 0, c.w, c.h);
			border(canvas, c.props, TableCellProperties.DIAGONAL_DOWN, 0, 0, c.w, c.h);
			border(canvas, c.props, TableCellProperties.DIAGONAL_UP, 0, c.h, c.w, 0);
			canvas.restoreToCount(save);
		}
	}

	private static boolean submerged(List<Cell> row, float x) {
		for (Cell c : row) {
			// Cell positions are floats summed from widths, so columns are compared within half a
			// pixel.
			if (Math.abs(c.x - x) < 0.5f) {
				return enumValue(c.props, TableCellProperties.MERGE) == CellMergeType.SUBMERGED;
			}
		}
		// A row with no cell at x ends the merge.
		return false;
	}

	private void drawCell(Canvas canvas, TableShape table, String chars, Cell c) {
		final int save = canvas.save();
		canvas.translate(c.x, c.y);
		final Object fill = c.props.getProperty(TableCellProperties.FILL);
		if (fill instanceof Fill) {
			fillPath(canvas, rect(c.w, c.h), (Fill) fill, c.w, c.h);
		}
		final TextAnchor anchor = (TextAnchor) enumValue(c.props, TableCellProperties.ANCHOR);
		final RectF box = textBox(c);
		// No anchor counts as TOP. TOP_CENTER gives vertical 0 and centred text; CENTER gives 1
		// and is not centred, because its name lacks the _CENTER suffix.
		final String name = anchor == null ? "TOP" : anchor.name();
		// Cells pass no list styles, always wrap and use a scale of 1.
		text.draw(canvas, chars, c.from, c.to, table.getRunPropertiesMap(),
				table.getParagraphPropertiesMap(), null, box, true,
				name.startsWith("CENTER") ? 1 : name.startsWith("BOTTOM") ? 2 : 0, name.endsWith("_CENTER"), 1);
		canvas.restoreToCount(save);
	}

	/** The cell's box inside its margins. */
	private static RectF textBox(Cell c) {
		// Built from c.h as it stands at the call: 0 while rows are sized, and the final height
		// when the cell is drawn.
		return new RectF(px(c.props, TableCellProperties.LEFT_MARGIN, 91440),
				px(c.props, TableCellProperties.TOP_MARGIN, 45720), c.w - px(c.props, TableCellProperties.RIGHT_MARGIN, 91440),
				c.h - px(c.props, TableCellProperties.BOTTOM_MARGIN, 45720));
	}

	private void border(Canvas canvas, TableCellProperties props, int id, float x1, float y1, float x2, float y2) {
		// Only an ObjectProperty is stroked; stroke then checks that it holds a LineFormat.
		final Object line = props.getProperty(id);
		if (line instanceof ObjectProperty) {
			final Path path = new Path();
			path.moveTo(x1, y1);
			path.lineTo(x2, y2);
			// A horizontal or vertical border has one extent of 0; stroke raises it to 1 for the
			// fill layout.
			stroke(canvas, path, ((ObjectProperty) line).getValue(), Math.abs(x2 - x1), Math.abs(y2 - y1));
		}
	}

	/** Strokes path with a line format; a line without a fill or width draws nothing. */
	void stroke(Canvas canvas, Path path, Object line, float w, float h) {
		if (!(line instanceof LineFormat) || ((LineFormat) line).getFill() == null) {
			return;
		}
		final LineFormat l = (LineFormat) line;
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The area is at least 1 by 1, so thin or flat lines still get a fill area.
		applyFill(paint, l.getFill(), Math.max(w, 1), Math.max(h, 1));
		if (paint.getShader() == null && Color.alpha(paint.getColor()) == 0) {
			return;
		}
		// A width of 0 is the thinnest line the device draws
		final float width = Math.max(1, viewport.toPixels(l.getWidth()));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setStrokeCap(LineStyleMapper.toCap(l.getCap()));
		paint.setStrokeJoin(LineStyleMapper.toJoin(l.getJoin()));
		paint.setStrokeMiter(l.getMiterLimit());
		final int[] dash = l.getDash() == null ? null : l.getDash().getPattern();
		if (dash != null && dash.length > 1) {
			// The count is rounded down to an even number because DashPathEffect needs pairs: 3
			// entries give 2 intervals.
			final float[] intervals = new float[dash.length & ~1];
			for (int i = 0; i < intervals.length; i++) {
				// Dash entries are scaled by the stroke width: the pattern {4, 3} at width 2 gives
				// {8, 6}.
				intervals[i] = dash[i] * width;
			}
			paint.setPathEffect(new DashPathEffect(intervals, 0));
		}
		canvas.drawPath(path, paint);
	}

	/** A length of bag in pixels, def EMU when absent. */
	static float px(PropertyBag bag, int id, int def) {
		// def is in EMU as well: 91440 gives 9.6 pixels.
		return length(bag, id, def) / EMU_PER_PIXEL;
	}

	private static float px(PropertyBag[] chain, int id, int def) {
		// The bag that TextRenderer.find picks from chain supplies the value; def applies when
		// there is none.
		return px(TextRenderer.find(chain, id), id, def);
	}

	static float length(PropertyBag bag, int id, int def) {
		final Object v = bag == null ? null : bag.getProperty(id);
		// The value is returned in its stored units; any other property kind, or no property,
		// gives def.
		return v instanceof LengthProperty ? ((LengthProperty) v).getValue() : def;
	}

	static boolean bool(PropertyBag bag, int id, boolean def) {
		final Object v = bag == null ? null : bag.getProperty(id);
		return v instanceof BooleanProperty ? ((BooleanProperty) v).getValue() : def;
	}

	static Enum<?> enumValue(PropertyBag bag, int id) {
		final Object v = bag == null ? null : bag.getProperty(id);
		// Returns null for a missing bag, a missing property or a property that is not an enum, so
		// callers compare against null to detect the default.
		return v instanceof EnumProperty ? ((EnumProperty) v).getValue() : null;
	}
}
