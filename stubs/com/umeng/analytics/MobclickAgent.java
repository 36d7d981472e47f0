/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which cannot be had here (and would send
 * usage data to its maker's servers). It keeps the two calls the screens make and does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
