/*
 * Black-and-white drawing modes, named after the @bwMode values.
 */
package com.lanrobex.office.powerpoint.property.type;

/** @bwMode: how a shape is drawn in black-and-white mode. */
public enum BlackWhiteMode {
	Clr, Auto, Gray, LtGray, InvGray, GrayWhite, BlackGray, BlackWhite, Black, White, Hidden
}
