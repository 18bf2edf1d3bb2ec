/*
 * Closes the dialog it was given when its button is clicked; the stored activity is kept but not
 * called by the click.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class GroupEditDismissListener implements OnClickListener {

    private final Dialog dialog;
    final TXSocialGroupEditActivity activity;

    GroupEditDismissListener(TXSocialGroupEditActivity activity, Dialog dialog) {
        this.activity = activity;
    	this.dialog = dialog;
    }
    
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
