/*
 * Collects adjust values and guides in one list in call order, along with each sub-path's settings
 * and steps; build then wraps those lists in a GeometryPath. Operands are kept as Coordinates and
 * resolved only when the geometry is evaluated.
 */
package com.lanrobex.office.powerpoint.geometry.path;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a DrawingML custom geometry: adjust values, guides, the text rectangle and the paths.
 * Each beginPath opens a sub-path, and later size, flag and command calls apply to it.
 */
public final class GeometryPathBuilder {
	private final List<GeometryPath.Guide> guides = new ArrayList<>();
	private final List<GeometryPath.SubPath> paths = new ArrayList<>();
	private Coordinate[] textRect;
	private GeometryPath.SubPath current;

	/**
	 * Adjust values and guides share one list, so calling order is evaluation order, and a guide
	 * may name only what was added before it.
	 */
	public void addAdjustValue(final String name, final GuideFormula formula) {
		guides.add(new GeometryPath.Guide(name, formula, true));
	}

	public void addGuide(final String name, final GuideFormula formula) {
		guides.add(new GeometryPath.Guide(name, formula, false));
	}

	/**
	 * A later call replaces the rectangle; without any call, evaluateTextRect gives the whole
	 * shape.
	 */
	public void setTextRect(final Coordinate l, final Coordinate t, final Coordinate r, final Coordinate b) {
		textRect = new Coordinate[] {l, t, r, b};
	}

	/**
	 * Must come before any size, flag or command call: until then current is null and those calls
	 * throw NullPointerException.
	 */
	public void beginPath() {
		current = new GeometryPath.SubPath();
		paths.add(current);
	}

	public void setWidth(final long width) {
		current.width = width;
	}

	public void setHeight(final long height) {
		current.height = height;
	}

	public void setFillMode(final FillMode mode) {
		current.fillMode = mode;
	}

	public void setStroke(final boolean stroke) {
		current.stroke = stroke;
	}

	public void setExtrusionOk(final boolean extrusionOk) {
		current.extrusionOk = extrusionOk;
	}

	public void close() {
		add(GeometryPath.Kind.CLOSE);
	}

	public void moveTo(final Coordinate x, final Coordinate y) {
		add(GeometryPath.Kind.MOVE_TO, x, y);
	}

	public void lineTo(final Coordinate x, final Coordinate y) {
		add(GeometryPath.Kind.LINE_TO, x, y);
	}

	public void arcTo(final Coordinate wR, final Coordinate hR, final Coordinate stAng, final Coordinate swAng) {
		add(GeometryPath.Kind.ARC_TO, wR, hR, stAng, swAng);
	}

	public void quadBezierTo(final Coordinate x1, final Coordinate y1, final Coordinate x2, final Coordinate y2) {
		add(GeometryPath.Kind.QUAD_TO, x1, y1, x2, y2);
	}

	public void cubicBezierTo(final Coordinate x1, final Coordinate y1, final Coordinate x2, final Coordinate y2,
			final Coordinate x3, final Coordinate y3) {
		add(GeometryPath.Kind.CUBIC_TO, x1, y1, x2, y2, x3, y3);
	}

	private void add(final GeometryPath.Kind kind, final Coordinate... args) {
		current.steps.add(new GeometryPath.Step(kind, args));
	}

	/**
	 * The GeometryPath holds these very lists, so calls made after build change the built geometry
	 * too.
	 */
	public GeometryPath build() {
		return new GeometryPath(guides, textRect, paths);
	}
}
