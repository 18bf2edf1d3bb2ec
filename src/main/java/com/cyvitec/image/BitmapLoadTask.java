package com.cyvitec.image;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.cyvitec.library.AppConfig;
import com.cyvitec.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image off the main thread. A null result hands the request to a download unless
 * request.noRetry is set.
 */
class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
    final ImageLoader loader;
    private final DownloadRequest request;

    BitmapLoadTask(ImageLoader loader, DownloadRequest request) {
        this.loader = loader;
        this.request = request;
    }
    
    protected Bitmap decodeBitmap(Integer... params) {
		int width, height;
    	// The target size comes from outHeight and outWidth when both are nonzero, otherwise from the
    	// screen size.
    	if (request.outHeight != 0 && request.outWidth != 0) {
    		width = request.outHeight;
    		height = request.outWidth;
    	} else {
    		width = loader.screenSize.x;
    		height = loader.screenSize.y;
    	}
    	
    	Bitmap bitmap = null;
    	// Asset and drawable sources decode at full size; only the two file branches use the
    	// target size.
    	if (request.fileName.startsWith("assets://")) {
	        AssetManager assets = AppConfig.getContext().getAssets();
			InputStream is = null;
			try {
				is = assets.open(request.fileName.replace("assets://", ""));
			    BitmapFactory.Options opts = null;
			    bitmap = BitmapFactory.decodeStream(is, null, opts);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally whether or not decoding worked. A failed open
				// leaves bitmap null, and handleResult then treats the request as not found
				// locally.
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
    	} else if (request.fileName.startsWith("drawable://")) {
        	Resources resources = AppConfig.getContext().getResources();
        	// The text after the prefix must be a numeric resource id; anything else makes
        	// parseInt throw NumberFormatException.
        	int id = Integer.parseInt(request.fileName.replace("drawable://", ""));
			bitmap = BitmapFactory.decodeResource(resources, id, null);
    	} else if (request.fileName.startsWith("file://")) {
    		String fileName = request.fileName.replace("file://", "");
        	BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, options);
			// Integer division. With a 1080x1920 screen (width 1080, height 1920) and an image
			// 4000 wide and 3000 high, widthScale is 3000/1920 = 1 and heightScale is 4000/1080 =
			// 3, so the image decodes with a sample size of 3.
			int widthScale = options.outHeight / height;
			int heightScale = options.outWidth / width;
			int scale = Math.max(widthScale, heightScale);
			// An image smaller than the target gives scale 0, which the decoder treats like 1,
			// that is, full size.
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(fileName, options);
    	} else {
    		// A missing cached file returns null without any decode attempt, which leads
    		// handleResult to dispatch a download unless noRetry is set.
    		if (!AppUtils.fileExists(request.savePath + request.fileName)) {
    			return null;
    		}
    		
    	    BitmapFactory.Options options = new BitmapFactory.Options();
        	options.inJustDecodeBounds = true;
        	BitmapFactory.decodeFile(request.savePath + request.fileName, options);
        	// Float division is truncated, so any ratio below 2 gives at most 1, and the guard
        	// below then leaves inSampleSize at its full-size default.
        	int widthScale = (int)(options.outHeight * 1.0F / height);
    		int heightScale = (int)(options.outWidth * 1.0F / width);
    		int scale = Math.max(widthScale, heightScale);
    		if (scale > 1) {
    			options.inSampleSize = scale;
    		}
    		options.inJustDecodeBounds = false;
    		bitmap = BitmapFactory.decodeFile(request.savePath + request.fileName, options);
    	}
    	return bitmap != null ? bitmap : null;
    }
    
    
    protected void handleResult(Bitmap result) {
        super.onPostExecute(result);
        if (result == null) {
            // When noRetry is set, the request stops here and the placeholder stays.
            if (!request.noRetry) {
                loader.dispatchLoad(request);
            }
        } else {
        	// The key must match ImageLoader.loadFromCache. A sized request appends outHeight and
        	// then outWidth, so a.png at 200 and 100 is stored as a.png200100.
        	if (request.outHeight != 0 && request.outWidth != 0) {
        		ImageCache.getInstance().putBitmap(request.fileName + request.outHeight + request.outWidth, result);
        	} else {
        		ImageCache.getInstance().putBitmap(request.fileName, result);
        	}
            
            // applyBitmap also starts the next queued request unless the loader is paused.
            loader.applyBitmap(request, result);
        }
    }
    
	@Override
	protected Bitmap doInBackground(Integer... params) {
		return decodeBitmap(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		handleResult(result);
	}
}
