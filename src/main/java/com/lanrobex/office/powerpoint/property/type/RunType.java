/*
 * Kinds of run that hold no ordinary characters.
 */
package com.lanrobex.office.powerpoint.property.type;

/** Kind of a run that is not plain text: the space held by an empty run or paragraph, or a line break (a:br). */
public enum RunType {
	EmptyText, Br
}
