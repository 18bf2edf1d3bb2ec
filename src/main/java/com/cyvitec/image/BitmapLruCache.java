/*
 * Limits the shared bitmap cache by the pixel byte count of its entries rather than by how many
 * entries it holds, so ImageCache's limit is measured in bytes. Removal events pass through
 * onEntryEvicted, which calls the base LruCache hook.
 */
package com.cyvitec.image;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, android.graphics.Bitmap> {
    final ImageCache imageCache;

    BitmapLruCache(ImageCache imageCache, int maxSizeBytes) {
        super(maxSizeBytes);
        this.imageCache = imageCache;
    }

    protected int byteSize(String fileName, Bitmap bitmap) {
            return bitmap.getByteCount();
    }

    protected void onEntryEvicted(boolean evicted, String key, Bitmap oldBitmap, Bitmap newBitmap) {
        super.entryRemoved(evicted, key, oldBitmap, newBitmap);

        if (oldBitmap != null && !oldBitmap.isRecycled()) {
         
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldBitmap, Bitmap newBitmap) {
        onEntryEvicted(evicted, key, oldBitmap, newBitmap);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return byteSize(key, value);
    }

}
