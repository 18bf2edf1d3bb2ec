/*
 * Long-press handler for one previewer page: it opens the options dialog for that page's
 * PhotoView, using the image id at the page's pager position.
 */
package com.cyvitec.library;

import android.view.View;

import uk.co.senab.photoview.PhotoView;

class ImageLongClickListener implements View.OnLongClickListener
{
	final TXImagesPreviewerActivity activity;
	private final PhotoView photoView;
	private final int position;

	ImageLongClickListener(TXImagesPreviewerActivity activity, PhotoView photoView, int position)
	{
		this.activity = activity;
		this.photoView = photoView;
		this.position = position;
	}

	public boolean onLongClick(View view)
	{
		this.activity.showOptionsDialog(this.photoView, this.activity.imageIds.get(this.position));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
