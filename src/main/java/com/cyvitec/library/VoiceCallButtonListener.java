/*
 * Opens TXVoiceCallActivity on click with a plain Intent that carries no extras, as an ordinary
 * start rather than a start for a result.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class VoiceCallButtonListener implements android.view.View.OnClickListener {

	final TXGroupsChatRoomActivity activity;

	VoiceCallButtonListener(TXGroupsChatRoomActivity txgroupschatroomactivity) {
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
