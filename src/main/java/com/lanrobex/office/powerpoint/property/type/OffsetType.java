/*
 * How a manual chart layout reads each of its four values.
 */
package com.lanrobex.office.powerpoint.property.type;

/** c:xMode/yMode/wMode/hMode: Edge gives a position, Factor an offset or a size. */
public enum OffsetType {
	Edge, Factor
}
