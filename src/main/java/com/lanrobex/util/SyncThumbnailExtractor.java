/*
 * decodeThumbnail answers from an LRU cache or decodes a downsampled bitmap. While paused,
 * uncached paths wait in a map keyed by view, so a reused view keeps only its latest request.
 * resume replays them in insertion order, stop drops them and clear empties the cache.
 */
package com.lanrobex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decodes image thumbnails on the calling thread, so the ImageView holds its picture when
 * decodeThumbnail returns, and keeps them in a memory cache. While paused, only cached thumbnails
 * are set; the others wait for resume.
 */
public class SyncThumbnailExtractor {
	/** Longest side of a thumbnail, in dp. */
	private static final int SIZE = 160;

	private final int size;
	/**
	 * Bounded at 8 MiB of pixel data, counted by each bitmap's byte size rather than by entry
	 * count.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final Map<ImageView, String> waiting = new LinkedHashMap<ImageView, String>();
	private boolean paused;

	public SyncThumbnailExtractor(Context context) {
		size = (int) (SIZE * context.getResources().getDisplayMetrics().density);
	}

	/** Shows the thumbnail of the image at path in view; a path without the given ending is skipped. */
	public void decodeThumbnail(ImageView view, String path, String ending) {
		if (!path.endsWith(ending)) {
			return;
		}
		Bitmap b = cache.get(path);
		if (b == null && paused) {
			// Blanked so the view does not show an old picture while it waits.
			view.setImageDrawable(null);
			waiting.put(view, path);
			return;
		}
		// An answer now replaces any deferred request for this view.
		waiting.remove(view);
		if (b == null) {
			b = decode(path);
			if (b == null) {
				view.setImageDrawable(null);
				// A failed decode is not cached, so it is tried again next time.
				return;
			}
			cache.put(path, b);
		}
		view.setImageBitmap(b);
	}

	private Bitmap decode(String path) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		if (o.outWidth <= 0 || o.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles while one more halving still leaves the long side at least size. Example: size
		// 320 and a 1920-pixel side stop at sample 4, giving 480.
		while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= size) {
			sample *= 2;
		}
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, o);
	}

	public void pause() {
		paused = true;
	}

	/** Decodes the thumbnails that waited while paused. */
	public void resume() {
		paused = false;
		Map<ImageView, String> todo = new LinkedHashMap<ImageView, String>(waiting);
		waiting.clear();
		for (Map.Entry<ImageView, String> e : todo.entrySet()) {
			// Every path ends with "", so each waiting one, already checked once, goes through.
			decodeThumbnail(e.getKey(), e.getValue(), "");
		}
	}

	/** Drops the thumbnails still waiting. */
	public void stop() {
		waiting.clear();
	}

	/** Empties the cache. */
	public void clear() {
		cache.evictAll();
	}
}
