/*
 * Click handler for the image previewer whose onClick is empty, so clicks on its view do nothing.
 */
package com.cyvitec.library;

import android.view.View;

class OpenImageClickListener implements View.OnClickListener
{
	final TXImagesPreviewerActivity activity;

	OpenImageClickListener(TXImagesPreviewerActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
	}
}
