/*
 * Combines the display rotation with the configured orientation to pick one of four fixed
 * orientation constants, so an activity can lock the way it is held now.
 */
package com.lanrobex.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;

/**
 * Device state helpers.
 */
public final class DeviceManager {
	private DeviceManager() {
	}

	/**
	 * The requested-orientation value that keeps the screen as it is now, for setRequestedOrientation.
	 */
	public static int getDeviceCurrentOrientation(Activity activity) {
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Rotations 0 and 90 are the natural ways up; 180 and 270 are the reverse ones.
		boolean reverse = rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
		if (landscape) {
			// Example: landscape at rotation 270 gives REVERSE_LANDSCAPE, and at 90 plain
			// LANDSCAPE.
			return reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		return reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
}
