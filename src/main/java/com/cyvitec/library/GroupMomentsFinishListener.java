/*
 * Closes the moments screen by calling finish on the activity it was built with whenever its view
 * is clicked.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class GroupMomentsFinishListener implements OnClickListener {

    final TXSocialGroupMomentsActivity activity;

    GroupMomentsFinishListener(TXSocialGroupMomentsActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.finish();
    }
}
