/*
 * Finishes TXImagesPreviewerActivity on any click of the view it is attached to.
 */
package com.cyvitec.library;

import android.view.View;

class PreviewClickListener implements View.OnClickListener
{
	final TXImagesPreviewerActivity activity;

	PreviewClickListener(TXImagesPreviewerActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		this.activity.finish();
	}
}
