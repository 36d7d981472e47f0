/*
 * Answers TempFileManager's request for a base folder with the app's private cache directory,
 * under which the office subfolder is kept.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;

import com.lanrobex.office.ITempFileStorageProvider;

import java.io.File;

/**
 * Keeps the library's temporary files in the app's cache folder.
 */
public class AndroidTempFileStorageProvider implements ITempFileStorageProvider {
	private final Context context;

	public AndroidTempFileStorageProvider(Context context) {
		this.context = context;
	}

	@Override
	public File getTempDirectory() {
		return context.getCacheDir();
	}
}
