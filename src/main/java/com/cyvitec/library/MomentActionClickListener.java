package com.cyvitec.library;

import android.view.View;

/**
 * Click handler that starts publishing the moment through the activity, whichever view was
 * clicked.
 */
class MomentActionClickListener implements View.OnClickListener {
	
	final TXCreateMomentActivity activity;
	
	MomentActionClickListener(TXCreateMomentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.publishMoment();
	}
	
}
