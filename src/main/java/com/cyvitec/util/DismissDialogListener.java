/*
 * Dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.cyvitec.util;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
