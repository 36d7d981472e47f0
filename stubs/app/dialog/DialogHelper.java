/*
 * Stand-in for a third-party start-up dialog that MainActivity shows before its layout. Its purpose
 * cannot be told from the code, so this stand-in shows nothing.
 */
package app.dialog;

import android.app.Activity;

public class DialogHelper {
	public static void showDialog(Activity activity) {
	}
}
