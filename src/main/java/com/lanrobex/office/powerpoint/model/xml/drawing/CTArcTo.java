/*
 * Keeps the four arc attributes as raw strings and leaves their evaluation to the code that reads
 * them.
 */
package com.lanrobex.office.powerpoint.model.xml.drawing;

import org.xml.sax.Attributes;

/**
 * a:arcTo: radii (@wR, @hR), start angle (@stAng) and swing angle (@swAng), each a literal or a
 * guide name.
 */
public final class CTArcTo extends CTPathCommand {

	public String widthRadius;
	public String heightRadius;
	public String startAngle;
	public String swingAngle;

	@Override
	public final void readAttributes(Attributes attributes) {
		// An absent attribute leaves its field null; nothing is parsed, so a guide name and a
		// literal look alike here.
		widthRadius = attributes.getValue("", "wR");
		heightRadius = attributes.getValue("", "hR");
		startAngle = attributes.getValue("", "stAng");
		swingAngle = attributes.getValue("", "swAng");
	}
}
