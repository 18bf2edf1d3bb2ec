/*
 * Click handler that asks the group activity detail screen to show its close dialog.
 */
package com.cyvitec.library;

import android.view.View;

class GroupActivityActionClickListener implements View.OnClickListener {

	final TXGroupActivityDetailActivity activity;

	GroupActivityActionClickListener(TXGroupActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCloseDialog();
	}

}
