/*
 * Maps a message key to the app string resource that has the same name.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;

import com.lanrobex.office.powerpoint.IMessageProvider;

/**
 * Reads messages from the app's string resources, by name.
 */
public class AndroidMessageProvider implements IMessageProvider {
	private final Context context;

	public AndroidMessageProvider(Context context) {
		this.context = context;
	}

	@Override
	public String getMessage(String key) {
		// getIdentifier returns 0 for a missing name, so the key itself comes back.
		int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
		return id == 0 ? key : context.getString(id);
	}
}
