/*
 * Closes the image previewer when a PhotoView is tapped anywhere; the tap coordinates are not
 * used.
 */
package com.cyvitec.library;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener
{
	final TXImagesPreviewerActivity activity;

	PhotoTapListener(TXImagesPreviewerActivity activity)
	{
		this.activity = activity;
	}

	public void onViewTap(View view, float x, float y)
	{
		this.activity.finish();
	}
}
