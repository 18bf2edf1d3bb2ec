/*
 * Handles the button of the offline-notice dialog built by ServiceStatus by opening the logon
 * activity from the status object's context.
 */
package com.cyvitec.web.service;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.TXLogonActivity;

class LogonRedirectClickListener implements DialogInterface.OnClickListener {

	final ServiceStatus serviceStatus;

	LogonRedirectClickListener(ServiceStatus serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is needed because the context can be the message service rather
		// than an activity. Both mode branches select TXLogonActivity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
			intent.setClass(this.serviceStatus.context,
					TXLogonActivity.class);
		} else {
			intent.setClass(this.serviceStatus.context,
					TXLogonActivity.class);
		}
		this.serviceStatus.context.startActivity(intent);
	}

}
