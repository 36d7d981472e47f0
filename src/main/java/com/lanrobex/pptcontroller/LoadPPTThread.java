/*
 * Runs the conversion on its own thread. run picks a fresh output folder and draws each slide into
 * a bitmap through the view, then writes it as a PNG and posts progress. After the last slide it
 * writes the image list and copies the asset. Cancellation is a volatile flag polled before each
 * slide, so a slide already being drawn finishes first. The session is ended whenever run returns,
 * whatever the outcome.
 */
package com.lanrobex.pptcontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.view.PersentationView;
import com.lanrobex.util.FileHelper;
import com.lanrobex.util.TXTReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts an opened presentation into a folder MainActivity lists: one PNG a slide (0.png, 1.png,
 * ...), imagelist.txt and wxb.swf. It reports to the handler under "result": 3 with the page count,
 * 2 with the pages done, 1 with the folder path when finished, 0 on failure. A cancelled load
 * deletes its folder and reports nothing.
 */
public class LoadPPTThread extends Thread {
	private final File outDir;
	private final PersentationView view;
	private final DocumentSession session;
	private final Handler handler;
	private final Context ctx;
	/**
	 * Written by onCancel on another thread and read by run. volatile makes the write visible to
	 * run without locking.
	 */
	private volatile boolean cancelled = false;

	public LoadPPTThread(File outDir, PersentationView view, DocumentSession session, Handler handler, Context ctx) {
		this.outDir = outDir;
		this.view = view;
		this.session = session;
		this.handler = handler;
		this.ctx = ctx;
	}

	public void onCancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		// The folder is chosen before the try, so even a failure deletes only the folder this run
		// picked.
		File dir = folder();
		try {
			dir.mkdirs();
			int count = session.getSlideCount();
			// Sent before any slide is drawn. The Bundle key for the count is the text of
			// R.string.msg_loaded_max, not a fixed name.
			send(3, R.string.msg_loaded_max, count);
			StringBuilder list = new StringBuilder("<photos>");
			// The flag is only checked here, between slides, so a cancel takes effect once the
			// current slide is written.
			for (int i = 0; i < count && !cancelled; i++) {
				// A new full-size bitmap per slide, recycled right after it is written, so only
				// one is held at a time.
				Bitmap bmp = Bitmap.createBitmap(session.getSlideWidth(), session.getSlideHeight(), Bitmap.Config.ARGB_8888);
				view.drawSlide(session, i, new Canvas(bmp));
				// try-with-resources closes the file even if compress throws. Any failure leaves
				// the loop for the catch below, which deletes the folder.
				try (OutputStream out = new FileOutputStream(new File(dir, i + ".png"))) {
					bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				bmp.recycle();
				// The entries use the literal prefix dir/ and the zero-based index, so slide 0
				// gives <image title='Page 0'>dir/0.png</image>.
				list.append("<image title='Page " + i + "'>dir/" + i + ".png</image>");
				// Counts finished slides, so after the last of 12 slides it sends 12.
				send(2, R.string.msg_loaded_percentage, i + 1);
			}
			// This is also true if the cancel arrived after the last slide. The partial output is
			// removed and nothing is sent, unlike a failure, which reports 0.
			if (cancelled) {
				FileHelper.delete(dir);
				return;
			}
			TXTReader.writeTxt(dir.getAbsolutePath() + "/imagelist.txt", list.append("</photos>").toString());
			// Both streams are closed when the block exits, even if the copy fails partway.
			try (InputStream in = ctx.getAssets().open("wxb.swf"); OutputStream out = new FileOutputStream(new File(dir, "wxb.swf"))) {
				byte[] buf = new byte[8192];
				// Copies in 8192-byte chunks until read returns -1 at end of stream.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			}
			Bundle b = new Bundle();
			b.putInt("result", 1);
			// The key for the folder path is the text of R.string.msg_loaded_ppt.
			b.putString(ctx.getString(R.string.msg_loaded_ppt), dir.getAbsolutePath());
			send(b);
		} catch (Exception e) {
			e.printStackTrace();
			FileHelper.delete(dir);
			Bundle b = new Bundle();
			b.putInt("result", 0);
			send(b);
		} finally {
			// Runs on success, failure and cancellation alike, so the session is always ended once
			// run returns.
			session.endSession();
		}
	}

	/**
	 * outDir with a lowercase .ppt/.pptx ending (PPT.getName trims the counter after it), and a
	 * counter after the ending when a folder of that name is there already: a.pptx, a.pptx1, ...
	 */
	private File folder() {
		String name = outDir.getName();
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			// Only the part from the last dot is lowercased, so My.Deck.PPTX becomes My.Deck.pptx.
			// A name with no dot is kept as it is.
			name = name.substring(0, dot) + name.substring(dot).toLowerCase();
		}
		File dir = new File(outDir.getParentFile(), name);
		// Tries name, then name1, name2 and so on. With a.pptx and a.pptx1 taken, it returns
		// a.pptx2. The check and the later mkdirs are separate steps.
		for (int n = 1; dir.exists(); n++) {
			dir = new File(outDir.getParentFile(), name + n);
		}
		return dir;
	}

	private void send(int result, int key, int value) {
		Bundle b = new Bundle();
		b.putInt("result", result);
		// The numeric value goes under the resource string's text, next to the fixed "result"
		// code.
		b.putInt(ctx.getString(key), value);
		send(b);
	}

	private void send(Bundle b) {
		// Message.obtain takes a message from the shared pool. The bundle is the only payload,
		// with no what code set.
		Message msg = Message.obtain();
		msg.setData(b);
		handler.sendMessage(msg);
	}
}
