/*
 * Starts the activity's photo capture, then dismisses the chooser dialog it was built with, so the
 * dialog closes after takePhoto returns.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class SquareCreateConfirmListener implements OnClickListener {

    private final Dialog dialog;
    final TXSquareCreateActivity activity;

    SquareCreateConfirmListener(TXSquareCreateActivity activity, Dialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		dialog.dismiss();
	}
}
