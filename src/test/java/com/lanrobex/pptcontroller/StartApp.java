/*
 * Renders the app's first screen to a PNG under Robolectric, after the main looper has run so that
 * posted work is done. The picture is as wide and as high as the window's decor view.
 */
package com.lanrobex.pptcontroller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the app's start in its host. It launches MainActivity as Robolectric does and writes
 * a picture of its screen to the file named by -Dscreen (target/screen.png by default). Surefire runs it
 * only when asked by name: mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View screen = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(b));
		// getAbsoluteFile gives even a bare name such as screen.png a parent, so getParentFile is
		// not null when mkdirs is called.
		File out = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
		out.getParentFile().mkdirs();
		try (FileOutputStream f = new FileOutputStream(out)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("Screen written to " + out);
	}
}
