/*
 * Ends the group edit screen by calling finish on the activity passed at construction whenever its
 * view is clicked.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;

class GroupEditFinishListener implements OnClickListener {

    final TXSocialGroupEditActivity activity;

    GroupEditFinishListener(TXSocialGroupEditActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.finish();
    }
}
