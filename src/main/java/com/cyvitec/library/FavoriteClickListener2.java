package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

/**
 * Starts saving the image and then closes the options dialog. Dismissing does not wait for
 * the save to finish.
 */
class FavoriteClickListener2 implements View.OnClickListener
{
	final TXImagesPreviewerActivity activity;
	private final ImageView imageView;
	private final String imageUrl;
	private final Dialog dialog;

	FavoriteClickListener2(TXImagesPreviewerActivity activity, ImageView imageView, String imageUrl, Dialog dialog)
	{
		this.activity = activity;
		this.imageView = imageView;
		this.imageUrl = imageUrl;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		this.activity.saveImage(this.imageView, this.imageUrl);
		this.dialog.dismiss();
	}
}
