/*
 * Closes the group list screen when its back control is clicked.
 */
package com.cyvitec.library;

import android.view.View;

class GroupListBackListener implements android.view.View.OnClickListener {
	
	final TXGroupListActivity activity;
	
	GroupListBackListener(final TXGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		this.activity.finish();
	}
	
}
