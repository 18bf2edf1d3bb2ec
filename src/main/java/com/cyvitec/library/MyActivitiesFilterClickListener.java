package com.cyvitec.library;

import android.view.View;

/**
 * Filter button of the activities screen: opens the status filter sheet.
 */
class MyActivitiesFilterClickListener implements View.OnClickListener {
	final TXMyActivitiesActivity activity;

	MyActivitiesFilterClickListener(TXMyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFilterDialog();
	}
}
