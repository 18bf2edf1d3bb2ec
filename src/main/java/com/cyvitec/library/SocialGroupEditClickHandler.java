package com.cyvitec.library;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.app.resources.StyleResources;

/**
 * Click handler for the group edit screen. Views are matched by identity, so any view other than
 * these two rows is ignored.
 */
class SocialGroupEditClickHandler implements OnClickListener {

    final TXSocialGroupEditActivity activity;

    SocialGroupEditClickHandler(TXSocialGroupEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onClick(View v) {
		if (v == activity.groupNameRow) {
			Intent intent = new Intent();
			intent.setClass(activity, TXUserChangeInfoActivity.class);
			intent.putExtra("type", "social_group_name");
			intent.putExtra("social_group", activity.group.getName());
			// The edited name comes back to the activity under request code 4.
			activity.startActivityForResult(intent, 4);
		} else if (v == activity.introRow) {
			// The intro dialog is built once and reused on later clicks.
			if (activity.introDialog == null) {
				activity.introDialog = new Dialog(activity, StyleResources.Dialog_NoTitle);
			}
			// A repeated tap while the dialog is open does nothing. The content view is set after
			// show(), with the keyboard kept hidden and the window panning.
			if (!activity.introDialog.isShowing()) {
				activity.introDialog.show();
				activity.introDialog.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				activity.introDialog.getWindow().setContentView(
						activity.introView);
			}
		}
    }
}
