/*
 * Shows images in ImageViews. Each display method builds a DownloadRequest and shows the cached
 * bitmap if there is one; otherwise it sets a placeholder and queues the request. Queued requests
 * sit on a stack, so the newest is decoded first. enqueue drops older requests for the same file
 * name and starts a decode at once, and each applied bitmap starts the next decode until
 * cancelPending pauses the loader. A BitmapLoadTask decodes from disk, assets or resources; when
 * it yields nothing, dispatchLoad sends the request to a server download or a nearby-peer
 * transfer.
 */
package com.cyvitec.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvitec.application.TXApplication;
import com.cyvitec.library.AppConfig;
import com.cyvitec.nearby.transfer.FileInfo;
import com.cyvitec.util.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Stack;

public class ImageLoader {
    /**
     * LIFO: the request pushed last is the next one popped and decoded.
     */
    private Stack<DownloadRequest> pendingRequests = new Stack<DownloadRequest>();
    /**
     * Only cancelPending sets this, and nothing here clears it. While it is true, applyBitmap
     * stops starting queued requests, but enqueue still starts one per call.
     */
    private boolean paused = false;
    private boolean crossFade = false;

    /**
     * Default decode target for requests that have no explicit size; BitmapLoadTask reads it.
     */
    Point screenSize = AppUtils.getScreenSize();
    ImageLoadListener listener;
    /**
     * A Handler built with no looper argument binds to the constructing thread's looper, so the
     * loader must be created on a thread that has one.
     */
    Handler handler = new LoaderHandler(this);
    
    private static final int MSG_CACHE_LOAD = 1;
    private static final int MSG_BITMAP_LOAD = 2;
    private static final int MSG_LOAD_STREAM = 3;
    private static final int MSG_REQUEST_STREAM = 3;

    public ImageLoader(Context context) {
    }
    
    /**
     * Removing earlier entries with the same name keeps each file name at most once in the stack.
     * The push is then followed by an immediate pop, so a new request normally starts right away.
     */
    private void enqueue(DownloadRequest request) {
    	Iterator<DownloadRequest> it = pendingRequests.iterator();
    	while (it.hasNext()) {
    		if (TextUtils.equals(it.next().fileName, request.fileName)) {
    			it.remove();
    		}
    	}
    	pendingRequests.push(request);
    	startNextRequest();
    }
    
	final void applyBitmap(DownloadRequest request, Bitmap bitmap) {
    	
    	// Returning here also skips startNextRequest, so the queue then advances only on the next
    	// enqueue.
    	if (request == null || request.imageView == null || request.fileName == null) {
    	    return;
    	}
    	if (crossFade) {
	        // The transition starts from a transparent layer, so the placeholder disappears at
	        // once and the bitmap fades in over 100 ms.
	        TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
	        		new ColorDrawable(Color.TRANSPARENT),
	        		new BitmapDrawable(bitmap) });
	        drawable.setCrossFadeEnabled(true);
	        request.imageView.setImageDrawable(drawable);
	        // Clears any background color that displayWithColor set as a placeholder; the non-fade
	        // branch below does the same.
	        request.imageView.setBackgroundResource(0);
	        drawable.startTransition(100);
    	} else {
	        request.imageView.setImageBitmap(bitmap);
	        request.imageView.setBackgroundResource(0);
    	}
        
    	if (!paused) {
    	    startNextRequest();
    	}
    }
    
    /**
     * Starts at most one decode per call, and the popped request leaves the stack before its task
     * runs.
     */
    private void startNextRequest() {
    	if (pendingRequests.size() > 0)		
    		loadBitmapAsync(pendingRequests.pop());
    }

    /**
     * Reads the same key that handleResult writes: the bare fileName, or fileName with outHeight
     * and outWidth appended when both are nonzero. A hit is shown at once and returns true, so
     * callers skip the placeholder and the queue. request.imageView must be non-null.
     */
    final boolean loadFromCache(DownloadRequest request) {
		Bitmap bitmap = null;
    	if (request.outHeight != 0 && request.outWidth != 0) {
    		bitmap = ImageCache.getInstance().getBitmap(request.fileName + request.outHeight + request.outWidth);
    	} else {
    		bitmap = ImageCache.getInstance().getBitmap(request.fileName);
    	}

    	if (bitmap != null) {
	        request.imageView.setImageBitmap(bitmap);
	        request.imageView.setBackgroundResource(0);
	        return true;
    	}

    	return false;
    }
	
	final void loadBitmapAsync(DownloadRequest request) {
    	BitmapLoadTask task = new BitmapLoadTask(this, request);
    	// The serial executor runs these decodes one at a time, in submission order, alongside any
    	// other serial AsyncTasks in the process.
    	task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, 0);
    }
	
	private void loadStream(DownloadRequest request) {
		StreamLoadTask task = new StreamLoadTask(this, request);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
	}

	/**
	 * fromServer true goes to the background DownloadTask. fromServer false goes to the nearby-service
	 * download with retries.
	 */
	final void dispatchLoad(DownloadRequest request) {
    	if (request.fromServer) {
    		loadInBackground(request);
    	} else {
    		loadFromPeer(request);
    	}
    }
    
    private void loadInBackground(DownloadRequest request) {
    	if (listener != null) {
    		listener.onLoadStart();
    	}
    	// onLoadStart has already fired on the calling thread before the task starts.
    	DownloadTask task = new DownloadTask(this, request);
    	task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] {0});
    }
    
    // download with NearbyService
    private void loadFromPeer(DownloadRequest request) {
    	if (listener != null) {
    		listener.onLoadStart();
    	}
    	FileInfo fileInfo = new FileInfo(request.fileName, null, true);
    	fileInfo.setSize(request.fileSize);
    	// The application context must be a TXApplication; otherwise the cast throws
    	// ClassCastException.
    	TXApplication app = (TXApplication) (AppConfig.getContext());
    	DownloadProgressListener progressListener = new DownloadProgressListener(this, request);
    	app.peekNearbyService().retryFileTransfer(fileInfo, request.peerId, progressListener);
    }
    
    /**
     * Compresses the whole bitmap to PNG in memory and then recycles it, so the caller must not
     * use the bitmap afterwards. The returned stream reads from the in-memory byte array.
     */
    public InputStream toPngStream(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
	    bitmap.recycle();
	    return isBm;
		
	}
    
    /**
     * Empties the queue and pauses. Tasks already running still finish and apply their bitmaps.
     */
    public void cancelPending() {
    	pendingRequests.clear();
    	paused = true;
    }
    
    /**
     * Unlike the other display methods, this one skips the cache lookup and queues any non-empty
     * name. With no size set, the result is cached under the bare file name.
     */
    public void display(ImageView imageView, String fileName, int defaultResId) {
    	DownloadRequest request = new DownloadRequest(this);
    	// A null name becomes empty, so the tasks' prefix checks never see null, and the check
    	// below queues nothing.
    	request.fileName = fileName != null ? fileName : "";
    	request.imageView = imageView;
    	request.savePath = AppConfig.getTempCacheDir();
    	request.fromServer = true;
    	if (defaultResId != 0) {
    		request.imageView.setImageResource(defaultResId);
    	}
    	if (!request.fileName.isEmpty()) {
    		enqueue(request);
    	}
    }
	
	/**
	 * Only when outHeight and outWidth are both nonzero are the sized
	 * cache key and target size used.
	 */
	public void displayWithSize(ImageView imageView, final String fileName, int defaultResId, int outHeight, int outWidth) {
		DownloadRequest request = new DownloadRequest(this);
		request.fileName = fileName != null ? fileName : "";
    	request.imageView = imageView;
    	request.outHeight = outHeight;
    	request.outWidth = outWidth;
    	request.savePath = AppConfig.getTempCacheDir();
    	request.fromServer = true;
    	// The placeholder is set only on a cache miss, so a cache hit shows the cached bitmap
    	// immediately.
    	if (!loadFromCache(request)) {
        	if (defaultResId != 0) {
        		request.imageView.setImageResource(defaultResId);
        	}
        	if (!request.fileName.isEmpty()) {
        		enqueue(request);
        	}
    	}
	}
	
	/**
	 * fromServer is false, so a failed local decode is retried through the nearby-service download.
	 */
	public void displayFromPeer(ImageView imageView, final String fileName, final long fileSize,
			final int defaultResId, int outHeight, int outWidth, int peerId) {
		DownloadRequest request = new DownloadRequest(this);
		request.fileName = fileName != null ? fileName : "";
    	request.imageView = imageView;
    	request.outHeight = outHeight;
    	request.outWidth = outWidth;
    	request.savePath = AppConfig.getTempCacheDir();
    	// peerId and fileSize are used only by loadFromPeer, after the local decode has failed.
    	request.peerId = peerId;
    	request.fileSize = fileSize;
    	request.fromServer = false;
    	if (!loadFromCache(request)) {
        	if (defaultResId != 0) {
        		request.imageView.setImageResource(defaultResId);
        	}
        	if (!request.fileName.isEmpty()) {
        		enqueue(request);
        	}
    	}
	}
	
	/**
	 * Shows a solid background color while the image loads, and applyBitmap clears it later.
	 * Color.parseColor throws IllegalArgumentException for a string it does not recognize.
	 */
	public void displayWithColor(ImageView imageView, final String fileName, final String defaultColor,
			int outHeight, int outWidth) {
		DownloadRequest request = new DownloadRequest(this);
		request.fileName = fileName != null ? fileName : "";
    	request.imageView = imageView;
    	request.outHeight = outHeight;
    	request.outWidth = outWidth;
    	request.savePath = AppConfig.getTempCacheDir();
    	request.fromServer = true;
    	if (!loadFromCache(request)) {
        	if (!TextUtils.isEmpty(defaultColor)) {
        		request.imageView.setBackgroundColor(Color.parseColor(defaultColor));
        	}
        	if (!request.fileName.isEmpty()) {
        		enqueue(request);
        	}
    	}
	}

	public void setListener(ImageLoadListener listener) {
		this.listener = listener;
	}

	public void setCrossFade(boolean crossFade) {
		this.crossFade = crossFade;
	}

	public void displayFromAppDir(ImageView imageView, String fileName,
			int defaultResId, int outHeight, int outWidth) {
		DownloadRequest request = new DownloadRequest(this);
    	request.fileName = fileName != null ? fileName : "";
    	request.imageView = imageView;
    	request.outHeight = outHeight;
    	request.outWidth = outWidth;
    	// Reads from the persistent cache directory instead of the temporary one.
    	request.savePath = AppConfig.getPersistentCacheDir();
    	request.fromServer = true;
    	if (!loadFromCache(request)) {
    		if (defaultResId != 0) {
        		imageView.setImageResource(defaultResId);
        	}
        	if (!request.fileName.isEmpty()) {
        		enqueue(request);
        	}
    	}
	}

	public void displayNoRetry(ImageView imageView, String fileName,
			int defaultResId, int outHeight, int outWidth) {
		DownloadRequest request = new DownloadRequest(this);
    	request.fileName = fileName != null ? fileName : "";
    	request.imageView = imageView;
    	request.outHeight = outHeight;
    	request.outWidth = outWidth;
    	request.savePath = AppConfig.getPersistentCacheDir();
    	request.fromServer = true;
		request.noRetry = true; //DON'T RETRY!
    	if (!loadFromCache(request)) {
    		if (defaultResId != 0) imageView.setImageResource(defaultResId);
        	if (!request.fileName.isEmpty()) enqueue(request);
    	}
	}
}
