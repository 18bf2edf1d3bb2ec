package com.cyvitec.library;

import android.view.View;

/**
 * Back button of the activities screen.
 */
class MyActivitiesCloseClickListener implements View.OnClickListener {
	final TXMyActivitiesActivity activity;

	MyActivitiesCloseClickListener(TXMyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
