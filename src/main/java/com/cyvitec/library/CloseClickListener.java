/*
 * Click handler that finishes the owning TXCrowdFundingDetailActivity whatever view was clicked,
 * returning to the previous screen.
 */
package com.cyvitec.library;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final TXCrowdFundingDetailActivity activity;

	CloseClickListener(TXCrowdFundingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
