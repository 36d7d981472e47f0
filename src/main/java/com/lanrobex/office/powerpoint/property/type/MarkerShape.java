/*
 * Symbols drawn at chart data points, from an automatic choice to a picture.
 */
package com.lanrobex.office.powerpoint.property.type;

/** A chart marker symbol (c:symbol); Auto and None also stand for c:marker on and off. */
public enum MarkerShape {
	Auto, Circle, Dash, Diamond, Dot, None, Picture, Plus, Square, Star, Triangle, X
}
