/*
 * Every group search message closes the loading dialog. Code 0 also hands activity.groups to the
 * adapter and refreshes the list; other codes only close the dialog.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.util.LoadingDialog;

class SearchHandler extends Handler {
	final TXGroupsSearchActivity activity;

	SearchHandler(TXGroupsSearchActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		LoadingDialog.dismiss();
		switch (message.what) {
		case 0:
			activity.groupAdapter.setGroups(activity.groups);
			activity.groupAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
