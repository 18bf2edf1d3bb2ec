/*
 * Confirm button of the exit-hotspot dialog: it resets the nearby service, opens TXMainActivity
 * and finishes the info screen.
 */
package com.cyvitec.library.nearby;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvitec.library.TXMainActivity;

class ExitConfirmListener implements DialogInterface.OnClickListener{
	
	final ExitHotspotListener parent;
	
	ExitConfirmListener(ExitHotspotListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity is reached through the owning ExitHotspotListener, which holds the only
		// reference to it.
		this.parent.activity.roomManager.resetService();
		Intent i = new Intent();
		i.setClass(this.parent.activity, TXMainActivity.class);
		this.parent.activity.startActivity(i);
		this.parent.activity.finish();
	}
}
