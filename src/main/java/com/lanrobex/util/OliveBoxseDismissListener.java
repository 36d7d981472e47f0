/*
 * Callback interface that OliveBoxseDialog calls once with the chosen file's absolute path.
 */
package com.lanrobex.util;

/**
 * Receives the path of the file picked in an OliveBoxseDialog.
 */
public interface OliveBoxseDismissListener {
	void ok(String filePath);
}
