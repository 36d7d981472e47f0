/*
 * Four immutable edge insets; with 100000 meaning the whole size, a left of 25000 trims a quarter
 * of the width from the left.
 */
package com.lanrobex.office.powerpoint.graphics;

/** Insets from each edge in 1/1000 % (100000 = the whole size): a:srcRect or a:fillRect. */
public final class FillRect {
	private final int left, top, right, bottom;

	public FillRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}
}
