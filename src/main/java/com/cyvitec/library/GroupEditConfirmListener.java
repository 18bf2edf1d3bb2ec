package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class GroupEditConfirmListener implements OnClickListener {

    private final Dialog dialog;
    final TXSocialGroupEditActivity activity;

    GroupEditConfirmListener(TXSocialGroupEditActivity activity, Dialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		// Saves the group first, then closes the confirmation dialog this button belongs to.
		activity.saveGroup();
		dialog.dismiss();
	}
}
