/*
 * One hook: the folder the host picks, beneath which TempFileManager keeps its office subfolder.
 */
package com.lanrobex.office;

import java.io.File;

/**
 * Tells TempFileManager where the host lets it keep temporary files.
 */
public interface ITempFileStorageProvider {
	File getTempDirectory();
}
