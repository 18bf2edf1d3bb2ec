/*
 * Cancel button of the exit-hotspot confirmation dialog; it dismisses the dialog and leaves the
 * hotspot untouched.
 */
package com.cyvitec.library.nearby;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener{
	final ExitHotspotListener parent;
	
	ExitCancelListener(ExitHotspotListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
