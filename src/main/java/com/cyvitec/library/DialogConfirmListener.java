package com.cyvitec.library;

import android.content.DialogInterface;

/**
 * Dismisses the group on confirm, then closes the dialog. Nothing else is done with the button
 * index.
 */
class DialogConfirmListener implements DialogInterface.OnClickListener  {
	
	final DismissGroupClickListener listener;
	
	DialogConfirmListener(final DismissGroupClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
   		
   		// The dismissal goes through the activity held by the listener that built this dialog.
   		listener.activity.dismissGroup();
   		
   		dialog.dismiss();
	}
}
