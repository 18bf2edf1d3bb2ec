/*
 * Cancels the dismiss-group dialog when its button is pressed, without starting any dismissal of
 * the group.
 */
package com.cyvitec.library;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final DismissGroupClickListener listener;
	
	DialogCancelListener(final DismissGroupClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
	}
}
