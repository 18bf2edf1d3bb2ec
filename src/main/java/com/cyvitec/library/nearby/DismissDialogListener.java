/*
 * Positive-button listener for the error dialog built by TXHotspotActivity.showError; a click only
 * dismisses the dialog.
 */
package com.cyvitec.library.nearby;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final TXHotspotActivity activity;
	
	DismissDialogListener(TXHotspotActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
