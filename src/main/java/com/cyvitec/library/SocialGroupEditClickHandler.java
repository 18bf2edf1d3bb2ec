package com.cyvitec.library;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.app.resources.StyleResources;

/**
 * Click handler for the group edit screen. Views are matched by identity, so any view other than
 * the school row is ignored.
 */
class SocialGroupEditClickHandler implements OnClickListener {

    final TXSocialGroupEditActivity activity;

    SocialGroupEditClickHandler(TXSocialGroupEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
	public void onClick(View v) {
		if (v == activity.schoolText) {
			// The school dialog is built once and reused on later clicks.
			if (activity.dialog == null) {
				activity.dialog = new Dialog(activity, StyleResources.Dialog_NoTitle);
			}
			// A repeated tap while the dialog is open does nothing. The content view is set after
			// show(), with the keyboard kept hidden and the window panning.
			if (!activity.dialog.isShowing()) {
				activity.dialog.show();
				activity.dialog.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				activity.dialog.getWindow().setContentView(
						activity.schoolView);
			}
		}
    }
}
