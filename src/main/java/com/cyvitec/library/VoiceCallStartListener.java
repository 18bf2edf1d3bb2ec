/*
 * Starts TXVoiceCallActivity from the chat room on click. The Intent carries no extras and no
 * result is requested.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class VoiceCallStartListener implements android.view.View.OnClickListener {

	final TXGroupsChatRoomActivity activity;

	VoiceCallStartListener(TXGroupsChatRoomActivity txgroupschatroomactivity) {
		activity = txgroupschatroomactivity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(activity, com.cyvitec.library.TXVoiceCallActivity.class);
		activity.startActivity(intent);
	}
}
