/*
 * Dismisses the dialog it was given on any click; the stored activity is not used by the click.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class SquareCreateDismissListener implements OnClickListener {

    private final Dialog dialog;
    final TXSquareCreateActivity activity;

    SquareCreateDismissListener(TXSquareCreateActivity activity, Dialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
