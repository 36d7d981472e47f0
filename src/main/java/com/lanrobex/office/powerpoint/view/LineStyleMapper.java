/*
 * Converts a line's cap and join strings into Android paint styles.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Paint;

/** Maps a:ln's cap (rnd, sq, flat) and join (round, bevel, miter) to Android's. */
public final class LineStyleMapper {

	private LineStyleMapper() {
	}

	public static Paint.Cap toCap(String cap) {
		if ("rnd".equals(cap)) {
			return Paint.Cap.ROUND;
		}
		// flat, null or any unknown value gives BUTT.
		return "sq".equals(cap) ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
	}

	public static Paint.Join toJoin(String join) {
		if ("bevel".equals(join)) {
			return Paint.Join.BEVEL;
		}
		// round, null or any unknown value gives ROUND.
		return "miter".equals(join) ? Paint.Join.MITER : Paint.Join.ROUND;
	}
}
