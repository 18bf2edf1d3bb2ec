/*
 * Opens the album picker through the activity and then dismisses the dialog it was built with, in
 * that order, on each click.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class SquareCreateSecondConfirmListener implements OnClickListener {

    private final Dialog dialog;
    final TXSquareCreateActivity activity;

    SquareCreateSecondConfirmListener(TXSquareCreateActivity activity, Dialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }

	@Override
	public void onClick(View v) {
		activity.pickFromAlbum();
		dialog.dismiss();
	}
}
