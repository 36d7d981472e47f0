package com.lanrobex.office;

import java.io.File;
import java.io.IOException;

/**
 * Creates the temporary files a document session extracts (media, embedded parts) in the
 * provider's folder, and deletes them when the session ends.
 */
public class TempFileManager {
	private final File dir;

	public TempFileManager(ITempFileStorageProvider provider) {
		dir = new File(provider.getTempDirectory(), "office");
	}

	public File createTempFile(String suffix) throws IOException {
		dir.mkdirs();
		return File.createTempFile("part", suffix, dir);
	}

	public void deleteTempFiles() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
