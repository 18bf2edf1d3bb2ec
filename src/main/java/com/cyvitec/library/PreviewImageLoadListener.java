/*
 * Ties one page's progress bar to an image load. It shows the bar when the load starts and hides
 * it on success or failure. On failure it also shows the tip_open_image_fail toast.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.ProgressBar;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.image.ImageLoadListener;

class PreviewImageLoadListener  implements ImageLoadListener
{
	final TXImagesPreviewerActivity activity;
	private final ProgressBar progressBar;

	PreviewImageLoadListener(TXImagesPreviewerActivity activity, ProgressBar progressBar)
	{
		this.activity = activity;
		this.progressBar = progressBar;
	}

	public void onLoadFailed()
	{
		this.progressBar.setVisibility(View.GONE);
		ToastUtil.showToast(this.activity, this.activity.getResources().getString(ResourceIds2.tip_open_image_fail));
	}

	/**
	 * Progress values are dropped; the bar only switches between visible and gone.
	 */
	public void onLoadProgress(float progress)
	{
	}

	public void onLoadStart()
	{
		this.progressBar.setVisibility(View.VISIBLE);
	}

	public void onLoadSuccess()
	{
		this.progressBar.setVisibility(View.GONE);
	}
}
