/*
 * The preset dash patterns a line can take, the solid line included.
 */
package com.lanrobex.office.powerpoint.property.type;

/** A preset dash (ST_PresetLineDashVal), the XML name with a capital first letter. */
public enum DashStyle {
	Solid, Dot, Dash, LgDash, DashDot, LgDashDot, LgDashDotDot, SysDash, SysDot, SysDashDot, SysDashDotDot
}
