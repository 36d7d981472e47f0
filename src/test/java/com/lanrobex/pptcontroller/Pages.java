/*
 * Writes the folders that MainActivity lists as converted presentations, so tests can set up the
 * grid without running a load. Only complete folders get the two marker files, and those files are
 * what separate a listed folder from one the grid deletes.
 */
package com.lanrobex.pptcontroller;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Makes converted-presentation folders by hand for the app's tests. */
final class Pages {
	private Pages() {
	}

	/** The folder MainActivity lists. */
	static File home() {
		return new File(Environment.getExternalStorageDirectory(), "PPTcontroller");
	}

	/** A folder with pages i.png (100 + 10i wide, 75 high), and, if complete, imagelist.txt and wxb.swf. */
	static File folder(String name, int pages, boolean complete) throws IOException {
		File dir = new File(home(), name);
		dir.mkdirs();
		for (int i = 0; i < pages; i++) {
			// Widths differ by page, 100, 110, 120 and so on, so a test can tell which page a view
			// shows.
			Bitmap b = Bitmap.createBitmap(100 + 10 * i, 75, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xFF00FF00);
			try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".png"))) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		if (complete) {
			new File(dir, "imagelist.txt").createNewFile();
			new File(dir, "wxb.swf").createNewFile();
		}
		return dir;
	}
}
