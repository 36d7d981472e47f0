/*
 * What text does when it runs past its box: overflows, ends in an ellipsis or is clipped.
 */
package com.lanrobex.office.powerpoint.property.type;

/** a:bodyPr vertOverflow/horzOverflow, a:tcPr horzOverflow. */
public enum TextOverflow {
	Overflow, Ellipsis, Clip
}
