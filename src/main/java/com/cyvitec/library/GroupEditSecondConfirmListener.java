package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class GroupEditSecondConfirmListener implements OnClickListener {

    private final Dialog dialog;
    final TXSocialGroupEditActivity activity;

    GroupEditSecondConfirmListener(TXSocialGroupEditActivity activity, Dialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		// Opens the album, then closes the dialog this button was created for.
		activity.openAlbum();
		dialog.dismiss();
	}
}
