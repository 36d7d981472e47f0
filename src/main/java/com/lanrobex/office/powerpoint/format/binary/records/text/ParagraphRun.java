/*
 * Pairs a paragraph count and indent level with the paragraph formatting that covers them.
 * setLength lets the count change after parsing; the indent level and properties stay as read.
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/** [MS-PPT] 2.9.45 TextPFRun: count (u32), indentLevel (u16) and pf. */
public final class ParagraphRun {
	private int length;
	private final short indentLevel;
	private final ParagraphPropsRecord properties;

	public ParagraphRun(final int length, final short indentLevel, final ParagraphPropsRecord pf) {
		this.length = length;
		this.indentLevel = indentLevel;
		properties = pf;
	}

	public int getLength() {
		return length;
	}

	public void setLength(final int length) {
		this.length = length;
	}

	public short getIndentLevel() {
		return indentLevel;
	}

	public ParagraphPropsRecord getProperties() {
		return properties;
	}
}
