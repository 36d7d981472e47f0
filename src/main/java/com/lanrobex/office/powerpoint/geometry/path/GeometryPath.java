/*
 * Holds a custom geometry's guides, optional text rectangle and sub-paths as GeometryPathBuilder
 * collected them. evaluateGuides turns the built-ins, adjust values and guides into one
 * name-to-value map. evaluate resolves every step's operands against that map and emits Segments
 * per sub-path, and evaluateTextRect resolves the four rectangle operands against it. Nothing is
 * cached, so each call recomputes the guides for the size asked.
 */
package com.lanrobex.office.powerpoint.geometry.path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A custom geometry as written in DrawingML, evaluated for a given shape size into outlines whose
 * coordinates are in the units of that size. Guides are evaluated with the shape's size; the
 * points of a path that gives its own width and height are scaled from that path space.
 */
public final class GeometryPath {

	public enum Kind {
		MOVE_TO, LINE_TO, ARC_TO, QUAD_TO, CUBIC_TO, CLOSE
	}

	/**
	 * adjust marks an entry added as an adjust value, the only kind that a caller's adjust map may
	 * replace.
	 */
	static final class Guide {
		final String name;
		final GuideFormula formula;
		final boolean adjust;

		Guide(final String name, final GuideFormula formula, final boolean adjust) {
			this.name = name;
			this.formula = formula;
			this.adjust = adjust;
		}
	}

	static final class Step {
		final Kind kind;
		final Coordinate[] args;

		Step(final Kind kind, final Coordinate[] args) {
			this.kind = kind;
			this.args = args;
		}
	}

	/**
	 * width and height give the sub-path's own coordinate space; zero, the default, means its
	 * coordinates are already in shape units.
	 */
	static final class SubPath {
		long width;
		long height;
		FillMode fillMode = FillMode.Norm;
		boolean stroke = true;
		boolean extrusionOk = true;
		final List<Step> steps = new ArrayList<>();
	}

	/**
	 * One evaluated command. MOVE_TO and LINE_TO hold x, y; QUAD_TO x1, y1, x2, y2; CUBIC_TO three
	 * points; CLOSE nothing. ARC_TO holds the bounds of its ellipse (left, top, right, bottom), the
	 * start and sweep angles in degrees (clockwise, on the ellipse as a stretched circle, as
	 * android.graphics.Path.arcTo takes them) and the end point.
	 */
	public static final class Segment {
		public final Kind kind;
		public final double[] points;

		Segment(final Kind kind, final double... points) {
			this.kind = kind;
			this.points = points;
		}
	}

	/**
	 * One evaluated a:path.
	 */
	public static final class Outline {
		private final SubPath source;
		private final List<Segment> segments = new ArrayList<>();

		Outline(final SubPath source) {
			this.source = source;
		}

		public FillMode getFillMode() {
			return source.fillMode;
		}

		public boolean isStroked() {
			return source.stroke;
		}

		public boolean isExtrusionOk() {
			return source.extrusionOk;
		}

		public List<Segment> getSegments() {
			return segments;
		}
	}

	private final List<Guide> guides;
	private final Coordinate[] textRect;
	private final List<SubPath> paths;

	GeometryPath(final List<Guide> guides, final Coordinate[] textRect, final List<SubPath> paths) {
		this.guides = guides;
		this.textRect = textRect;
		this.paths = paths;
	}

	/**
	 * Gives the built-in values for a w x h shape, then each adjust value and guide in order. An
	 * adjust value named in adjust (name to GuideFormula, may be null) takes that formula instead.
	 */
	public Map<String, Double> evaluateGuides(final double w, final double h, final Map<?, ?> adjust) {
		// Built-ins are put first so that guides can refer to them; a guide whose name matches a
		// built-in replaces it for the guides that follow.
		final Map<String, Double> values = new HashMap<>();
		final double ss = Math.min(w, h);
		values.put("w", w);
		values.put("h", h);
		values.put("ss", ss);
		values.put("ls", Math.max(w, h));
		values.put("l", 0d);
		values.put("t", 0d);
		values.put("r", w);
		values.put("b", h);
		values.put("hc", w / 2);
		values.put("vc", h / 2);
		for (final int n : new int[] {2, 3, 4, 5, 6, 8, 10, 12, 16, 32}) {
			values.put("wd" + n, w / n);
			values.put("hd" + n, h / n);
			values.put("ssd" + n, ss / n);
		}
		// Angle constants are fractions of a full turn of 21600000 (360 × 60000): "cd4" is
		// 21600000 / 4 = 5400000 and "3cd4" is 3 × 21600000 / 4 = 16200000.
		for (final String c : new String[] {"cd2", "cd4", "cd8", "3cd4", "3cd8", "5cd8", "7cd8"}) {
			final int i = c.indexOf("cd");
			values.put(c, (i == 0 ? 1 : Integer.parseInt(c.substring(0, i))) * 21600000d / Integer.parseInt(c.substring(i + 2)));
		}
		// Guides are evaluated in list order, so each may name only built-ins and earlier guides;
		// naming a later one throws IllegalArgumentException. An adjust map entry that is not a
		// GuideFormula is ignored.
		for (final Guide g : guides) {
			final Object o = g.adjust && adjust != null ? adjust.get(g.name) : null;
			values.put(g.name, (o instanceof GuideFormula ? (GuideFormula) o : g.formula).evaluate(values));
		}
		return values;
	}

	public List<Outline> evaluate(final double w, final double h, final Map<?, ?> adjust) {
		final Map<String, Double> v = evaluateGuides(w, h, adjust);
		final List<Outline> result = new ArrayList<>();
		for (final SubPath p : paths) {
			final double sx = p.width > 0 ? w / p.width : 1;
			final double sy = p.height > 0 ? h / p.height : 1;
			final Outline out = new Outline(p);
			// The current point and the start of the figure, in path space
			double cx = 0, cy = 0, fx = 0, fy = 0;
			for (final Step s : p.steps) {
				final double[] a = new double[s.args.length];
				for (int i = 0; i < a.length; i++) {
					a[i] = s.args[i].resolve(v);
				}
				switch (s.kind) {
				case ARC_TO: {
					// a[0]..a[3] are wR, hR, stAng and swAng, with the angles in 60000ths of a
					// degree. The centre is found by stepping back from the current point along
					// the start angle, and the end point becomes the new current point.
					final double t1 = ellipseAngle(a[2] / 60000, a[0], a[1]);
					final double t2 = ellipseAngle((a[2] + a[3]) / 60000, a[0], a[1]);
					final double ox = cx - a[0] * Math.cos(Math.toRadians(t1));
					final double oy = cy - a[1] * Math.sin(Math.toRadians(t1));
					cx = ox + a[0] * Math.cos(Math.toRadians(t2));
					cy = oy + a[1] * Math.sin(Math.toRadians(t2));
					// Bounds and end point are scaled but the angles are not, because scaling x
					// and y separately keeps a point's angle on the ellipse taken as a stretched
					// circle.
					out.segments.add(new Segment(Kind.ARC_TO, (ox - a[0]) * sx, (oy - a[1]) * sy,
							(ox + a[0]) * sx, (oy + a[1]) * sy, t1, t2 - t1, cx * sx, cy * sy));
					break;
				}
				case CLOSE:
					// Closing returns the current point to the last MOVE_TO, so a following ARC_TO
					// starts from the figure's start.
					cx = fx;
					cy = fy;
					out.segments.add(new Segment(Kind.CLOSE));
					break;
				default:
					// Even operands are x and are scaled by sx, odd ones are y and scaled by sy.
					// The last pair is the end point, which is divided back into path space to
					// become the current point.
					for (int i = 0; i < a.length; i++) {
						a[i] *= i % 2 == 0 ? sx : sy;
					}
					cx = a[a.length - 2] / sx;
					cy = a[a.length - 1] / sy;
					if (s.kind == Kind.MOVE_TO) {
						fx = cx;
						fy = cy;
					}
					out.segments.add(new Segment(s.kind, a));
				}
			}
			result.add(out);
		}
		return result;
	}

	/**
	 * The text rectangle (left, top, right, bottom) for a w x h shape; the whole shape when the
	 * geometry gives none.
	 */
	public double[] evaluateTextRect(final double w, final double h, final Map<?, ?> adjust) {
		if (textRect == null) {
			return new double[] {0, 0, w, h};
		}
		final Map<String, Double> v = evaluateGuides(w, h, adjust);
		final double[] r = new double[4];
		for (int i = 0; i < 4; i++) {
			r[i] = textRect[i].resolve(v);
		}
		return r;
	}

	/**
	 * Turns an angle seen from the centre of a rx x ry ellipse (degrees) into the angle of the
	 * same point on the ellipse taken as a stretched circle; whole turns are kept, so sweeps keep
	 * their sign and size.
	 */
	private static double ellipseAngle(final double degrees, final double rx, final double ry) {
		// Example: 45° on an ellipse with rx 2 and ry 1 gives atan2(2 sin 45°, cos 45°) ≈ 63.43°.
		// For −90°, the value splits into −360° plus 270°, 270° maps to 270°, and the result is
		// −90°.
		final double turns = Math.floor(degrees / 360) * 360;
		final double r = Math.toRadians(degrees - turns);
		final double p = Math.toDegrees(Math.atan2(rx * Math.sin(r), ry * Math.cos(r)));
		return turns + (p < 0 ? p + 360 : p);
	}
}
