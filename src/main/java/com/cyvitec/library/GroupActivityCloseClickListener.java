/*
 * Click handler that finishes the group activity detail screen when the bound view is tapped.
 */
package com.cyvitec.library;

import android.view.View;

class GroupActivityCloseClickListener implements View.OnClickListener {

	final TXGroupActivityDetailActivity activity;

	GroupActivityCloseClickListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
