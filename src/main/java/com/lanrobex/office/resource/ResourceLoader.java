/*
 * Generates the preset pattern bitmaps in code rather than loading image files. loadBitmap asks
 * isSet whether each of the 64 positions is on and packs the answers into an 8 x 8 ARGB bitmap.
 * isSet handles every pctN name with a threshold on the BAYER table and every other name with a
 * formula on the coordinates. A null answer marks an unknown name.
 */
package com.lanrobex.office.resource;

import android.graphics.Bitmap;

/**
 * The preset pattern bitmaps of a:pattFill, made in code: 8 x 8 opaque pixels, the pattern white
 * on black, named as in the file (pct5, horz, smCheck, ...).
 */
public final class ResourceLoader {
	/**
	 * Read row by row at index y * 8 + x. pctN turns on the positions whose entry is below N * 64
	 * / 100 in integer arithmetic. For example, pct50 gives 32 and pct5 gives 3.
	 */
	private static final int[] BAYER = { 0, 32, 8, 40, 2, 34, 10, 42, 48, 16, 56, 24, 50, 18, 58,
			26, 12, 44, 4, 36, 14, 46, 6, 38, 60, 28, 52, 20, 62, 30, 54, 22, 3, 35, 11, 43, 1, 33,
			9, 41, 51, 19, 59, 27, 49, 17, 57, 25, 15, 47, 7, 39, 13, 45, 5, 37, 63, 31, 55, 23,
			61, 29, 53, 21 };

	/**
	 * Private, so the class only offers static methods and is never instantiated.
	 */
	private ResourceLoader() {
	}

	/** The pattern's bitmap, or null for an unknown name. */
	public static Bitmap loadBitmap(String id) {
		// One int per pixel, in the row-major layout createBitmap reads with a stride of 8.
		final int[] pixels = new int[64];
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 8; x++) {
				final Boolean on = isSet(id, x, y);
				// An unknown name makes isSet return null at every position, so the first pixel
				// decides and no bitmap is created. A null id throws inside isSet.
				if (on == null) {
					return null;
				}
				// Pixels that are on become opaque white, and the rest opaque black.
				pixels[y * 8 + x] = on ? 0xFFFFFFFF : 0xFF000000;
			}
		}
		return Bitmap.createBitmap(pixels, 8, 8, Bitmap.Config.ARGB_8888);
	}

	private static Boolean isSet(String id, int x, int y) {
		// Every name starting with pct comes here. A non-numeric suffix throws
		// NumberFormatException instead of returning null.
		if (id.startsWith("pct")) {
			// pctN: N % of the pixels, spread evenly by an ordered-dither matrix
			return BAYER[y * 8 + x] < Integer.parseInt(id.substring(3)) * 64 / 100;
		}
		// d is the down-diagonal index, 0 where x == y; the + 8 keeps it in 0..7 because Java's %
		// keeps the sign of x - y. u is the up-diagonal index, 7 where x + y == 7. c is twice the
		// taxicab distance from the tile centre, 2 at the four middle pixels and 14 at the
		// corners.
		final int d = (x - y + 8) % 8, u = (x + y) % 8, c = Math.abs(2 * x - 7) + Math.abs(2 * y - 7);
		switch (id) {
		case "horz": return y == 0;
		case "vert": return x == 0;
		case "ltHorz": return y % 4 == 0;
		case "ltVert": return x % 4 == 0;
		case "dkHorz": return y % 4 < 2;
		case "dkVert": return x % 4 < 2;
		case "narHorz": return y % 2 == 0;
		case "narVert": return x % 2 == 0;
		case "dashHorz": return y % 4 == 0 && x < 4;
		case "dashVert": return x % 4 == 0 && y < 4;
		case "cross": return x == 0 || y == 0;
		case "dnDiag": return d == 0;
		case "upDiag": return u == 7;
		case "ltDnDiag": return d % 4 == 0;
		case "ltUpDiag": return u % 4 == 3;
		case "dkDnDiag": return d % 4 < 2;
		case "dkUpDiag": return u % 4 < 2;
		case "wdDnDiag": return d < 3;
		case "wdUpDiag": return u < 3;
		case "dashDnDiag": return d % 4 == 0 && y % 4 < 2;
		case "dashUpDiag": return u % 4 == 3 && y % 4 < 2;
		case "diagCross": return d == 0 || u == 7;
		// smCheck alternates 2 x 2 blocks: (0, 0) to (1, 1) are on and (2, 0) is off.
		case "smCheck": return (x / 2 + y / 2) % 2 == 0;
		case "lgCheck": return (x / 4 + y / 4) % 2 == 0;
		case "smGrid": return x % 4 == 0 || y % 4 == 0;
		case "lgGrid": return x == 0 || y == 0;
		case "dotGrid": return x % 2 == 0 && y == 0 || y % 2 == 0 && x == 0;
		case "smConfetti": return (x * 5 + y * 3) % 8 == 0;
		case "lgConfetti": return (x / 2 * 3 + y / 2 * 5) % 4 == 0 && (x + y) % 2 == 0;
		// Rows 0 and 4 are solid. The vertical joint sits at x 0 in the upper half and at x 4 in
		// the lower half, which staggers the bricks.
		case "horzBrick": return y % 4 == 0 || x == (y < 4 ? 0 : 4);
		case "diagBrick": return u == 7 || d == 4 && x < 4;
		// For example, (3, 3) has c 2 and is on, (0, 3) has c 8 and is on, and (0, 0) has c 14 and
		// is off.
		case "solidDmnd": return c <= 8;
		case "openDmnd": return c == 8;
		case "dotDmnd": return x % 4 == 0 && y % 4 == 0 || x % 4 == 2 && y % 4 == 2;
		case "plaid": return y < 2 || x < 2 && (x + y) % 2 == 0;
		case "sphere": return c <= 6 && !(x == 2 && y == 2);
		case "weave": return d == 0 && x < 4 || u == 7 && x >= 4 || d == 4 && y < 4;
		case "divot": return x == 2 && y % 4 == 1 || x == 3 && y % 4 == 2 || x == 6 && y % 4 == 3;
		case "shingle": return y == 7 - x / 2 || x == 0 && y < 4;
		// x 0 to 3 gives y 0, 0, 1, 1, and x 4 to 7 gives 1, 1, 0, 0, a single hump per tile.
		case "wave": return y == (x < 4 ? x / 2 : (7 - x) / 2);
		case "trellis": return y % 2 == 0 && (x + y / 2) % 4 < 2 || y % 2 == 1 && x % 2 == 0;
		// x % 4 of 0, 1, 2, 3 gives min values 0, 1, 2, 1, so the line rises two rows and falls
		// back every four columns.
		case "zigZag": return y % 4 == Math.min(x % 4, 4 - x % 4) % 4;
		// Returning null instead of false is how loadBitmap tells an unknown name from an empty
		// pattern.
		default: return null;
		}
	}
}
