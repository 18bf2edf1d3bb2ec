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
		// Takes a photo first, then closes the chooser dialog this button belongs to.
		activity.openCamera();
		dialog.dismiss();
	}
}
