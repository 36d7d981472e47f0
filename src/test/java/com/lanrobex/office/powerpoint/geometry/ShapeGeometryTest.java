/*
 * Evaluates shape geometry: guide formulas, arcTo paths with their own path coordinate space, and
 * the preset roundRect. GeometryPathBuilder collects adjust values, guides and path commands.
 * build() yields a definition whose guides are evaluated for a given width and height.
 * CustomShapeGeometry and PresetShapeGeometry turn it into outlines of segments. Arc segments
 * carry a bounding box, a start angle and a sweep in degrees, then the end point.
 */
package com.lanrobex.office.powerpoint.geometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.geometry.path.Coordinate;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.path.GeometryPathBuilder;
import com.lanrobex.office.powerpoint.geometry.path.GuideFormula;
import com.lanrobex.office.powerpoint.property.PresetGeometry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ShapeGeometryTest {

	/**
	 * One adjust value, adj = 25000, is defined, then the name/formula pairs in order, so a guide
	 * may use any guide defined before it. They are evaluated at w = 200 and h = 100. The returned
	 * map also holds the built-in names such as 3cd4.
	 */
	private static Map<String, Double> guides(String... nameFormula) {
		GeometryPathBuilder b = new GeometryPathBuilder();
		b.addAdjustValue("adj", GuideFormula.parse("val 25000"));
		for (int i = 0; i < nameFormula.length; i += 2) {
			b.addGuide(nameFormula[i], GuideFormula.parse(nameFormula[i + 1]));
		}
		return b.build().evaluateGuides(200, 100, null);
	}

	@Test
	public void guideFormulasUseBuiltInsAdjustValuesAndEarlierGuides() {
		// With w 200 and h 100: mul = 200 * 25000 / 100000 = 50; add = 50 + hc 100 − 10 = 140; div
		// = (140 + ss 100) / 3 = 80. ifPos: −1 is not positive, so hd2 = 50. max(ls 200, ssd8
		// 12.5) = 200; min(hd10 10, wd32 6.25) = 6.25. mod = √(9 + 16 + 144) = 13; −5 pinned to
		// [0, 10] gives 0; val b = 100.
		Map<String, Double> v = guides("mul", "*/ w adj 100000", "add", "+- mul hc 10", "div", "+/ add ss 3",
				"ifPos", "?: -1 wd4 hd2", "abs", "abs -7", "max", "max ls ssd8", "min", "min hd10 wd32",
				"mod", "mod 3 4 12", "pin", "pin 0 -5 10", "sqrt", "sqrt 16", "val", "val b");
		assertEquals(50, v.get("mul"), 1e-9);
		assertEquals(140, v.get("add"), 1e-9);
		assertEquals(80, v.get("div"), 1e-9);
		assertEquals(50, v.get("ifPos"), 1e-9);
		assertEquals(7, v.get("abs"), 1e-9);
		assertEquals(200, v.get("max"), 1e-9);
		assertEquals(6.25, v.get("min"), 1e-9);
		assertEquals(13, v.get("mod"), 1e-9);
		assertEquals(0, v.get("pin"), 1e-9);
		assertEquals(4, v.get("sqrt"), 1e-9);
		assertEquals(100, v.get("val"), 1e-9);
		// Three quarters of a full turn of 21600000 is 16200000.
		assertEquals(16200000, v.get("3cd4"), 1e-9);
	}

	@Test
	public void angleFormulasWorkInSixtyThousandthsOfADegree() {
		// Angles are in 60000ths of a degree: at2 10 10 is 45° = 2700000; 100 * cos 45° ≈ 70.7107;
		// 100 * sin 90° = 100; 10 * tan 45° = 10. The 3–4–5 triangle gives 10 * 0.6 = 6 and 10 *
		// 0.8 = 8.
		Map<String, Double> v = guides("at2", "at2 10 10", "cos", "cos 100 cd8", "sin", "sin 100 cd4",
				"tan", "tan 10 2700000", "cat2", "cat2 10 3 4", "sat2", "sat2 10 3 4");
		assertEquals(2700000, v.get("at2"), 1e-6);
		assertEquals(70.7107, v.get("cos"), 1e-4);
		assertEquals(100, v.get("sin"), 1e-9);
		assertEquals(10, v.get("tan"), 1e-9);
		assertEquals(6, v.get("cat2"), 1e-9);
		assertEquals(8, v.get("sat2"), 1e-9);
	}

	private static Coordinate c(String s) {
		return Coordinate.parse(s);
	}

	@Test
	public void arcToEndsOnTheEllipseAtTheSeenAngleAndPathSpaceIsScaled() {
		GeometryPathBuilder b = new GeometryPathBuilder();
		b.beginPath();
		// Starts at (w, h/2) = (200, 50), angle 0 of an ellipse with radii hc = 100 and hd4 = 25.
		b.moveTo(c("r"), c("vc"));
		// From angle 0 of a 100 x 50 ellipse, 45 degrees as seen from its centre: x == y there
		b.arcTo(c("hc"), c("hd4"), c("0"), c("cd8"));
		// The second path declares a 10 × 10 space, which is scaled to 200 × 100, that is ×20
		// across and ×10 down.
		b.beginPath();
		b.setWidth(10);
		b.setHeight(10);
		b.moveTo(c("10"), c("5"));
		b.arcTo(c("5"), c("5"), c("0"), c("cd2"));
		b.close();
		List<GeometryPath.Outline> out = new CustomShapeGeometry(b.build()).getOutlines(200, 100);

		double[] arc = out.get(0).getSegments().get(1).points;
		// At 45° from the centre x equals y, so d²/100² + d²/25² = 1 gives d = 1/√(1/10000 +
		// 1/625) ≈ 24.25.
		double d = 1 / Math.sqrt(1 / 10000d + 1 / 625d);
		// The ellipse's bounding box, from the centre (100, 50) minus and plus the radii 100 and
		// 25.
		assertArrayEquals(new double[] {0, 25, 200, 75}, java.util.Arrays.copyOf(arc, 4), 1e-9);
		assertEquals(0, arc[4], 1e-9);
		assertEquals(100 + d, arc[6], 1e-6);
		assertEquals(50 + d, arc[7], 1e-6);

		double[] half = out.get(1).getSegments().get(1).points;
		// The radius of 5 scales to 100 by 50, so the box is the whole 200 × 100. The arc starts
		// at 0, sweeps 180 and ends at (0, 50), opposite the start (200, 50).
		assertArrayEquals(new double[] {0, 0, 200, 100, 0, 180, 0, 50}, half, 1e-6);
		assertEquals(GeometryPath.Kind.CLOSE, out.get(1).getSegments().get(2).kind);
	}

	@Test
	public void presetRoundRectFollowsItsDefinitionAndAdjustValue() {
		List<GeometryPath.Outline> out = new PresetShapeGeometry(new PresetGeometry("roundRect")).getOutlines(200, 100);
		List<GeometryPath.Segment> s = out.get(0).getSegments();
		// With no adjust value given, roundRect's adj of 16667 applies to ss = 100, so x1 ≈
		// 16.667.
		double x1 = 100 * 16667 / 100000d;
		assertEquals(GeometryPath.Kind.MOVE_TO, s.get(0).kind);
		assertArrayEquals(new double[] {0, x1}, s.get(0).points, 1e-9);
		// The top-left corner arc in a 2x1 square box runs from 180 through 90 and ends at (x1,
		// 0).
		assertArrayEquals(new double[] {0, 0, 2 * x1, 2 * x1, 180, 90, x1, 0}, s.get(1).points, 1e-9);
		assertArrayEquals(new double[] {200 - x1, 0}, s.get(2).points, 1e-9);
		// The end point of the top-right corner arc is held in entries 6 and 7.
		assertArrayEquals(new double[] {200, x1}, java.util.Arrays.copyOfRange(s.get(3).points, 6, 8), 1e-9);
		assertEquals(GeometryPath.Kind.CLOSE, s.get(s.size() - 1).kind);

		HashMap<String, Object> adj = new HashMap<>();
		// adj 50000 makes x1 = 50, half the shorter side, so the outline starts at (0, 50).
		adj.put("adj", GuideFormula.parse("val 50000"));
		PresetShapeGeometry round = new PresetShapeGeometry(new PresetGeometry("roundRect", adj));
		assertArrayEquals(new double[] {0, 50}, round.getOutlines(200, 100).get(0).getSegments().get(0).points, 1e-9);
		// The text rectangle is inset by x1 × 0.29289 on each side, 14.6445 here.
		assertArrayEquals(new double[] {50 * 0.29289, 50 * 0.29289, 200 - 50 * 0.29289, 100 - 50 * 0.29289},
				round.getTextRect(200, 100), 1e-9);
	}
}
