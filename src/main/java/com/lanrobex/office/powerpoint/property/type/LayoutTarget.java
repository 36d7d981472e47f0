/*
 * The two plot area boxes a manual chart layout can refer to.
 */
package com.lanrobex.office.powerpoint.property.type;

/** c:layoutTarget: whether the plot area layout excludes (inner) or includes (outer) tick labels. */
public enum LayoutTarget {
	Inner, Outer
}
