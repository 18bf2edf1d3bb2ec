/*
 * Checks off the main thread whether a request's image source can be opened, reading the image's
 * width and height from its bounds along the way. It picks the source by fileName prefix as
 * BitmapLoadTask does, except that a drawable is decoded fully and re-encoded as an in-memory PNG.
 * Back on the main thread, a null stream sends the request to dispatchLoad unless noRetry is set,
 * and an opened stream is closed at once.
 */
package com.cyvitec.image;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.cyvitec.common.LogUtil;
import com.cyvitec.library.AppConfig;
import com.cyvitec.util.AppUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a stream to the image and records its width and height without decoding pixels. A null
 * result triggers a download unless noRetry is set.
 */
class StreamLoadTask extends AsyncTask<Integer, Void, InputStream> {
	
	final ImageLoader loader;
    private final DownloadRequest request;
    private int width;
    private int height;

    StreamLoadTask(ImageLoader loader, DownloadRequest request) {
        this.loader = loader;
        this.request = request;
    }
    
    protected InputStream openStream(Integer... params) {
    	InputStream is = null;
    	if (request.fileName.startsWith("assets://")) {
	        AssetManager assets = AppConfig.getContext().getAssets();
			// A missing asset is printed and leaves the stream null, which leads to a download.
			try {
				is = assets.open(request.fileName.replace("assets://", ""));
			} catch (IOException e) {
				e.printStackTrace();
			}
    	} else if (request.fileName.startsWith("drawable://")) {
        	Resources resources = AppConfig.getContext().getResources();
        	int id = Integer.parseInt(request.fileName.replace("drawable://", ""));
			Bitmap bm = BitmapFactory.decodeResource(resources, id, null);

			// Width and height are read before toPngStream, because that call recycles the bitmap.
			width = bm.getWidth();
			height = bm.getHeight();
			is = loader.toPngStream(bm);
    	} else if (request.fileName.startsWith("file://")) {
    		String fileName = request.fileName.replace("file://", "");
    		try {
    			BitmapFactory.Options options = new BitmapFactory.Options();
    			options.inJustDecodeBounds = true;
    			// A bounds-only decode allocates no pixels; the readable stream is opened
    			// separately just below.
    			BitmapFactory.decodeFile(fileName, options);
    			width = options.outWidth;
    			height = options.outHeight;
				is = new FileInputStream(fileName);
			} catch (FileNotFoundException e) {
				LogUtil.error("test","ImageLoader " + fileName + " not found");
			}
    	} else {
    		// A missing file leaves the stream null, so the request goes to dispatchLoad.
    		if (AppUtils.fileExists(request.savePath + request.fileName)) {
        		try {
        		    BitmapFactory.Options options = new BitmapFactory.Options();
                	options.inJustDecodeBounds = true;
                	BitmapFactory.decodeFile(request.savePath + request.fileName, options);

    				width = options.outWidth;
        			height = options.outHeight;
    				is = new FileInputStream(request.savePath + request.fileName);
        		} catch (FileNotFoundException e) {
        			LogUtil.error("test","ImageLoader " + request.savePath + request.fileName +" not found");
        		}
    		}
    	}
    	return is;
   }
    
    protected void handleStream(InputStream result) {
        super.onPostExecute(result);
        if (result == null) {
            if (!request.noRetry) {
                loader.dispatchLoad(request);
            }
        } else {
            try {
                // Only whether the source opened matters, so the stream is closed without being
                // read.
                result.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
	@Override
	protected InputStream doInBackground(Integer... params) {
		return openStream(params);
	}
	
	@Override
	protected void onPostExecute(InputStream result) {
		handleStream(result);
	}
}
