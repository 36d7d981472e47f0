/*
 * Reads image part bytes with Android's BitmapFactory. decodeBounds gets the size without
 * allocating pixels. decodeBitmap uses that size to pick a power-of-two sample size before it
 * decodes and scales to the exact target. getDpi reads the resolution straight from PNG or JPEG
 * header bytes.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrobex.office.powerpoint.graphics.image.ImageSource;
import com.lanrobex.office.powerpoint.media.ImageData;
import com.lanrobex.office.powerpoint.part.ImageKey;

/** Decodes image parts into bitmaps. */
public class ImageDecoder {

	/** The image decoded at about w x h pixels; null when it cannot be read. */
	public Bitmap decodeBitmap(ImageKey key, ImageData data, int w, int h) {
		final byte[] bytes = data.getBytes();
		final BitmapFactory.Options bounds = decodeBounds(bytes);
		// Undecodable data, or a target size that is not positive, gives null before any pixels
		// are decoded.
		if (bounds == null || w <= 0 || h <= 0) {
			return null;
		}
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		// Doubles the sample size as long as halving once more still leaves both sides at or above
		// the target. For example, a 4000 x 3000 image asked for at 500 x 400 stops at 4 and
		// decodes at 1000 x 750.
		while (bounds.outWidth / (opts.inSampleSize * 2) >= w
				&& bounds.outHeight / (opts.inSampleSize * 2) >= h) {
			opts.inSampleSize *= 2;
		}
		final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
		if (bitmap == null || (bitmap.getWidth() == w && bitmap.getHeight() == h)) {
			return bitmap;
		}
		// The result is stretched to exactly w x h, whatever the source's aspect ratio.
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/** The image's size in outWidth and outHeight; null when it cannot be read. */
	public static BitmapFactory.Options decodeBounds(ImageSource source) {
		return decodeBounds(source.getImageData().getBytes());
	}

	private static BitmapFactory.Options decodeBounds(byte[] bytes) {
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
		// With inJustDecodeBounds set, no bitmap is returned, only the sizes; a size that is not
		// positive means the bytes could not be decoded.
		return opts.outWidth > 0 && opts.outHeight > 0 ? opts : null;
	}

	/**
	 * {horizontal, vertical} resolution in dots per inch, from a PNG pHYs chunk or a JPEG JFIF
	 * header; 96 when the image does not say.
	 */
	public static int[] getDpi(ImageSource source) {
		final byte[] b = source.getImageData().getBytes();
		final int[] dpi = { 96, 96 };
		// Bytes 1 to 3 spell PNG. Chunks start at offset 8, each made of a 4-byte length, a 4-byte
		// type, the data and a 4-byte CRC, hence the step of 12 plus the length.
		if (b.length > 33 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
			for (int i = 8; i + 20 < b.length; i += 12 + readInt(b, i, 4)) {
				// pHYs data holds x and y pixels per unit as 4-byte big-endian ints, then a unit
				// byte where 1 means metre. For example, 2835 per metre gives 72 dpi and 3780
				// gives 96.
				if (b[i + 4] == 'p' && b[i + 5] == 'H' && b[i + 6] == 'Y' && b[i + 7] == 's'
						&& b[i + 16] == 1) {
					// pixels per metre
					dpi[0] = Math.round(readInt(b, i + 8, 4) * 0.0254f);
					dpi[1] = Math.round(readInt(b, i + 12, 4) * 0.0254f);
				}
				// A length of 2^31 or more reads as negative and would move i backwards, so the
				// scan stops there.
				if (readInt(b, i, 4) < 0) {
					break;
				}
			}
		} else if (b.length > 18 && (b[0] & 255) == 0xFF && (b[1] & 255) == 0xD8 && b[6] == 'J'
				&& b[7] == 'F' && b[8] == 'I' && b[9] == 'F' && b[13] == 1) {
			// In a JFIF APP0 segment, a units byte (13) of 1 means dots per inch, and bytes 14 to
			// 17 hold the two densities.
			dpi[0] = readInt(b, 14, 2);
			dpi[1] = readInt(b, 16, 2);
		}
		// A zero density, from a header that gives none, falls back to 96 on both axes.
		if (dpi[0] <= 0 || dpi[1] <= 0) {
			dpi[0] = dpi[1] = 96;
		}
		return dpi;
	}

	private static int readInt(byte[] b, int at, int n) {
		int v = 0;
		for (int i = 0; i < n; i++) {
			// Big-endian: the bytes 0x0B 0x13 give 0x0B13, which is 2835.
			v = v << 8 | (b[at + i] & 255);
		}
		return v;
	}
}
