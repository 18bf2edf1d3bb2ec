/*
 * Receives member-load result codes. Every message closes the loading dialog, but only code 0
 * copies activity.members into the adapter and redraws the list; error codes leave the list as it
 * was.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.util.LoadingDialog;

class MembersHandler extends Handler {
	final TXGroupsMembersActivity activity;

	MembersHandler(TXGroupsMembersActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		LoadingDialog.dismiss();
		switch (message.what) {
		case 0:
			activity.membersAdapter.setUsers(activity.members);
			activity.membersAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
