/*
 * Opens the chat for a tapped row by looking up the session at that position in the activity's
 * sessions list, so row positions must match that list's order.
 */
package com.cyvitec.library.nearby;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXSession;

/**
 * 对话列表点击事件监听
 */
class SessionItemClickListener implements AdapterView.OnItemClickListener {
	final TXNearbyActivity activity;

	SessionItemClickListener(TXNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openChat(activity.sessions.get(position));
	}

}
