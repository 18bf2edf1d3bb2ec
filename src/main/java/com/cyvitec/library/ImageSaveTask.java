/*
 * Copies a previewed image into the camera directory off the UI thread, then reports the outcome
 * as a toast. doInBackground resolves the source path and copies the file under a new name. It
 * asks the media scanner to index the copy and returns a code: 1 for a missing source, 2 for
 * saved, 3 for a failed copy.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ToastUtil;

import java.io.File;

class ImageSaveTask extends AsyncTask<Void, Void, Integer>
{
	final TXImagesPreviewerActivity activity;
	private final String url;
	String savedPath;

	ImageSaveTask(TXImagesPreviewerActivity activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}

	protected Integer doInBackground(Void[] args)
	{
		String filePath = "";
		if (this.url.startsWith("file://"))
		{
			String currentFile = this.url.replace("file://", "");
			if (!AppUtils.fileExists(currentFile)) {
				return Integer.valueOf(1);
			} else {
				filePath = this.url.replace("file://","");
			}

		}
		else
		{
			String currentFile = AppConfig.getTempCacheDir() + this.url;
			// A source not yet in the cache gives code 1, which is shown with the image_loading
			// message.
			if (!AppUtils.fileExists(currentFile)) {
				return Integer.valueOf(1);
			} else {
				filePath = AppConfig.getTempCacheDir() + this.url;
			}
		}

		File dir = new File(AppConfig.getCameraDir());
		if (!dir.exists()) {
			dir.mkdir();
		}

		// A millisecond timestamp name keeps repeated saves of the same image from overwriting one
		// another.
		String fileName = System.currentTimeMillis() + ".jpg";

		File targetFile = new File(dir, fileName);

		File resouce = new File(filePath);
		
		if (!TXImagesPreviewerActivity.copyFile(resouce, targetFile, Boolean.valueOf(true))) {
			return Integer.valueOf(3);
		}
		
		// Set only on the success path, so onPostExecute reads it only for code 2, where the
		// message includes the full path.
		savedPath = targetFile.getAbsolutePath();
		// The scan broadcast makes the new copy visible to gallery apps without waiting for a
		// rescan.
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(targetFile.getPath()));
		scanIntent.setData(uri);
		this.activity.sendBroadcast(scanIntent);
		return Integer.valueOf(2);
	}

	protected void onPostExecute(Integer result)
	{
		// Any code other than 1, 2 or 3 shows no toast.
		if (result.intValue() == 1) {
			ToastUtil.showToast(this.activity, ResourceIds2.image_loading);
		} else if (result.intValue() == 2) {
			ToastUtil.showToast(this.activity, this.activity.getString(ResourceIds2.image_saved,savedPath));
		} else if (result.intValue() == 3)
			ToastUtil.showToast(this.activity, ResourceIds2.image_save_fail);
	}
}
