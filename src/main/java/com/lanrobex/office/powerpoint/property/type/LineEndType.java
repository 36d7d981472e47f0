/*
 * Shapes that can mark the start or end of a chart series line.
 */
package com.lanrobex.office.powerpoint.property.type;

/** A line end of a chart series (a:headEnd/a:tailEnd type). */
public enum LineEndType {
	None, Triangle, Stealth, Diamond, Oval, Arrow
}
