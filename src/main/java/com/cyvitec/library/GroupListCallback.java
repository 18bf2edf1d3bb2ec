/*
 * Receives events and hands a TXGroup payload to the list activity's replaceGroup; payloads of
 * other types, or null, are ignored.
 */
package com.cyvitec.library;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXGroup;

class GroupListCallback extends EventObserver {

    final TXSocialGroupListActivity activity;

    GroupListCallback(TXSocialGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Object data) {
		if (data instanceof TXGroup) {
			TXGroup group = (TXGroup) data;
			activity.replaceGroup(group);
		}
	}
}
