/*
 * Reads one path of a custom geometry. readAttributes takes its size and flags, and child builds a
 * CTPathCommand subclass for each drawing command and appends it to commands, so the commands keep
 * their drawing order. Each command then collects its own points through CTPathCommand.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import com.lanrobex.office.powerpoint.xml.handler.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * a:path (CT_Path2D): its size (@w, @h), fill mode (@fill, null when absent), stroke and
 * extrusionOk (both true when absent), and its commands in document order.
 */
public final class CTPath extends DrawingElement {

	public long width;
	public long height;
	public String fillMode;
	public boolean stroke = true;
	public boolean extrusionOk = true;
	/**
	 * Typed XmlElement, but child only ever adds CTPathCommand subclasses.
	 */
	public List<XmlElement> commands = new ArrayList<>();

	@Override
	protected final XmlElement child(String namespace, String name) {
		CTPathCommand e = null;
		if (!isDrawing(namespace)) {
			return null;
		} else if ("close".equals(name)) {
			e = new CTPathClose();
		} else if ("moveTo".equals(name)) {
			e = new CTMoveTo();
		} else if ("lnTo".equals(name)) {
			e = new CTLineTo();
		} else if ("arcTo".equals(name)) {
			e = new CTArcTo();
		} else if ("quadBezTo".equals(name)) {
			e = new CTQuadBezierTo();
		} else if ("cubicBezTo".equals(name)) {
			e = new CTCubicBezierTo();
		}
		// For an unknown DrawingML name e stays null, so nothing is added and null is returned.
		if (e != null) {
			commands.add(e);
		}
		return e;
	}

	@Override
	public final void readAttributes(Attributes attributes) {
		// w and h become 0 and fill becomes null when absent, while stroke and extrusionOk fall
		// back to true, the same values as their field initialisers.
		width = AttributeValues.toLong(attributes, "w", 0L);
		height = AttributeValues.toLong(attributes, "h", 0L);
		fillMode = attributes.getValue("", "fill");
		stroke = AttributeValues.toBoolean(attributes, "stroke", true);
		extrusionOk = AttributeValues.toBoolean(attributes, "extrusionOk", true);
	}
}
