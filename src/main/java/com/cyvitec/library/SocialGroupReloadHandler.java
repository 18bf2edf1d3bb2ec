/*
 * Opens the file picker via selectFilesToSend after the friend-status sync requested by
 * ChatRoomClickListener2 replies. what 0 opens it directly. Any other value first shows a retry
 * toast and opens the picker only for session type 1.
 */
package com.cyvitec.library;

import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class SocialGroupReloadHandler extends Handler {

	final ChatRoomClickListener2 owner;

	SocialGroupReloadHandler(ChatRoomClickListener2 chatroomclicklistener2) {
		owner = chatroomclicklistener2;
	}

	@Override
	public void handleMessage(Message message)
	{
		if (message.what == 0)
			owner.activity.selectFilesToSend();
		else
		{
			ToastUtil.showToast(owner.activity, owner.activity.getResources().getString(ResourceIds2.fail_connectserver_retry));
			if (TXGroupsChatRoomActivity.session.getSessionType() == 1)
				owner.activity.selectFilesToSend();
		}
	}
}
