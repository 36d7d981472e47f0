/*
 * Fixes an office subfolder of the provider's directory once, at construction, and deleteTempFiles
 * later removes that folder's direct entries.
 */
package com.lanrobex.office;

import java.io.File;

/**
 * Owns the folder, under the provider's, where a document session keeps temporary files, and
 * empties it when the session ends.
 */
public class TempFileManager {
	private final File dir;

	public TempFileManager(ITempFileStorageProvider provider) {
		dir = new File(provider.getTempDirectory(), "office");
	}

	/**
	 * listFiles gives null when the folder is missing, so a session that wrote nothing deletes
	 * nothing; the folder itself stays.
	 */
	public void deleteTempFiles() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
