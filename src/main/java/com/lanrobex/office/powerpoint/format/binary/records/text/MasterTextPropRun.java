/*
 * Immutable pair of a character count and the indent level for those characters, built by
 * MasterTextProps from each six-byte entry.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] 2.9.37 MasterTextPropRun: count (u32) and indentLevel (u16). */
public final class MasterTextPropRun {
	private final int count;
	private final int indentLevel;

	public MasterTextPropRun(final int count, final int indentLevel) {
		this.count = count;
		this.indentLevel = indentLevel;
	}

	public int getCount() {
		return count;
	}

	public int getIndentLevel() {
		return indentLevel;
	}
}
