/*
 * Holds a slide image path; getBitmap decodes it lazily.
 */
package com.lanrobex.pptcontroller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One slide image of a converted presentation. The bitmap is decoded once, on first use, and is this
 * page's own, so the viewer may recycle it when it shows another page.
 */
public class PPTPage {
	private final String imagePath;
	private Bitmap bitmap;

	public PPTPage(String imagePath) {
		this.imagePath = imagePath;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			// decodeFile returns null for an unreadable file, so a later call retries.
			bitmap = BitmapFactory.decodeFile(imagePath);
		}
		return bitmap;
	}
}
