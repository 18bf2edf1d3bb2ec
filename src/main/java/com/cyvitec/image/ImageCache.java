/*
 * A process-wide bitmap cache reached through getInstance and keyed by the request keys that
 * ImageLoader and BitmapLoadTask build. putBitmap keeps the first bitmap stored under a key and
 * ignores later ones.
 */
package com.cyvitec.image;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {
	/**
	 * A 1080x1920 ARGB_8888 bitmap takes 8,294,400 bytes, which exceeds this limit, so LruCache
	 * evicts it right after it is put.
	 */
	private static final int MAX_CACHE_BYTES = 6 * 1024 * 1024;
	private static ImageCache instance;
	/**
	 * This field is static, so each constructor call replaces the cache for every holder,
	 * including the getInstance instance.
	 */
	private static LruCache<String, Bitmap> cache;

	public ImageCache() {
		cache = new BitmapLruCache(this, MAX_CACHE_BYTES);
	}

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap getBitmap(String fileName) {
		if (fileName == null)
			return null;
		Bitmap result = cache.get(fileName);
		return result;
	}

	public void putBitmap(String fileName, Bitmap bitmap) {
		if (fileName == null || bitmap == null)
			return;
		Bitmap result = getBitmap(fileName);
		if (result == null) {
			cache.put(fileName, bitmap);
		}
	}

}
