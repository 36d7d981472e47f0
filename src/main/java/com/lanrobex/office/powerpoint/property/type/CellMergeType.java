/*
 * SlideRenderer stretches a FIRSTMERGED cell down over the SUBMERGED cells below it.
 */
package com.lanrobex.office.powerpoint.property.type;

/** A table cell's merge state: the first cell of a vertical merge, or a cell merged into the one above. */
public enum CellMergeType {
	FIRSTMERGED, SUBMERGED
}
