package com.cyvitec.library;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that returns false for every event, so each touch goes on to the view's normal
 * handling.
 */
class PreviewTouchListener implements View.OnTouchListener
{
	final TXImagesPreviewerActivity activity;

	PreviewTouchListener(TXImagesPreviewerActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		return false;
	}
}
