/*
 * Opens the group chat room for the tapped session, passing the TXSession under the extra session.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXSession;

class SessionItemClickListener implements AdapterView.OnItemClickListener {

	final TXMessageActivity activity;

	SessionItemClickListener(TXMessageActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView sessionListView, View view, int i,
			long l) {
		// The row position indexes activity.sessions directly, so the adapter must show sessions
		// in the same order as that list.
		TXSession txsession = activity.sessions.get(i);
		Intent intent = new Intent();
		intent.putExtra("session", txsession);
				intent.setClass(activity, TXGroupsChatRoomActivity.class);
				activity.startActivity(intent);
	}
}
