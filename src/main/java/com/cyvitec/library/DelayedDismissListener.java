package com.cyvitec.library;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Dialog dismiss listener that hides the soft keyboard 500 ms after the dialog closes. The
 * no-argument Handler posts to the looper of the thread that calls onDismiss.
 */
class DelayedDismissListener implements DialogInterface.OnDismissListener {
	
	final TXCreateActivityActivity activity;
	
	DelayedDismissListener(TXCreateActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		Handler handler = new Handler();
		handler.postDelayed(new DelayedRefreshRunnable(this), 500);
	}

}
