/*
 * Routes the DownloadRequest carried in message.obj to a cache lookup (what 1), a decode (2) or a
 * download dispatch (3) on this handler's looper. Any other code is ignored, and obj must be a
 * DownloadRequest or the cast throws.
 */
package com.cyvitec.image;

import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {
    final ImageLoader loader;

    LoaderHandler(ImageLoader loader) {
        this.loader = loader;
    }

    public void handleMessage(android.os.Message message) {
        DownloadRequest request = (DownloadRequest) message.obj;
        switch (message.what) {
            case 1: // load from cache
                loader.loadFromCache(request);
                break;
            case 2: // decode bitmap
                loader.loadBitmapAsync(request);
                break;
            case 3: // download
                loader.dispatchLoad(request);
                break;
        }
    }
}
