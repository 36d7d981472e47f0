/*
 * Writes a string to a file as UTF-8, creating or truncating it, and logs an IOException instead
 * of passing it on.
 */
package com.lanrobex.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Text file helpers that report failures in the log instead of throwing.
 */
public final class TXTReader {
	private TXTReader() {
	}

	/** Writes content to path as UTF-8, replacing the file. */
	public static void writeTxt(String path, String content) {
		try {
			Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
