/*
 * Exposes a package-private array of ten shorts as five margin and indent pairs: getMarginN reads
 * values[2N-2] and getIndentN reads values[2N-1], so getIndent3 reads values[5].
 */
package com.lanrobex.office.powerpoint.format.binary.records.text;

/** The five leftMargin/indent pairs of a TextRuler (master units); 0 when absent. */
public final class RulerLevels {
	/** leftMargin1, indent1, leftMargin2, indent2, ... */
	final short[] values = new short[10];

	public short getMargin1() {
		return values[0];
	}

	public short getIndent1() {
		return values[1];
	}

	public short getMargin2() {
		return values[2];
	}

	public short getIndent2() {
		return values[3];
	}

	public short getMargin3() {
		return values[4];
	}

	public short getIndent3() {
		return values[5];
	}

	public short getMargin4() {
		return values[6];
	}

	public short getIndent4() {
		return values[7];
	}

	public short getMargin5() {
		return values[8];
	}

	public short getIndent5() {
		return values[9];
	}
}
