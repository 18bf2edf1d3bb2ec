/*
 * Button listener that dismisses the dialog it was built with; SystemMessageView attaches it to
 * the add-friend dialog's cancel button.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	private final Dialog dialog;
	
	DismissDialogListener(SystemMessageView systemMessageView, Dialog dialog) {
		this.owner = systemMessageView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
	final SystemMessageView owner;
}
