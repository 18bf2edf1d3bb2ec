/*
 * Handles the dialog button that leads back to logon. It starts TXLogonActivity as a new task and
 * then finishes the main activity. Both branches of the mode check pick the same activity class.
 */
package com.cyvitec.library;

import android.content.DialogInterface;
import android.content.Intent;

class BackToLogonClickListener implements DialogInterface.OnClickListener {
	final MainActivityHandler owner;
	BackToLogonClickListener(MainActivityHandler owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (AppConfig.getMode() == SelectionMode.MODE_MULTI

		) {
			intent.setClass(this.owner.activity,
					TXLogonActivity.class);
		} else {
			intent.setClass(this.owner.activity,
					TXLogonActivity.class);
		}
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}
}
