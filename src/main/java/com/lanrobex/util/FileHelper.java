/*
 * Deletes a file tree depth first, emptying each folder before removing it.
 */
package com.lanrobex.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileHelper {
	private FileHelper() {
	}

	/** Deletes a file, or a folder with everything in it. */
	public static void delete(File file) {
		File[] children = file.listFiles();
		// listFiles is null for a plain file, which ends the recursion.
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
