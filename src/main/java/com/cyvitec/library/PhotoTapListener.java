package com.cyvitec.library;

import android.view.View;

import uk.co.senab.photoview.i;

class PhotoTapListener implements i
{
	final TXImagesPreviewerActivity activity;

	PhotoTapListener(TXImagesPreviewerActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Any call closes the previewer; x and y are ignored.
	 */
	public void a(View view, float x, float y)
	{
		this.activity.finish();
	}
}
