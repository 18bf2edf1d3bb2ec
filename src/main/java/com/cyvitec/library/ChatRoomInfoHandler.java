/*
 * Handles the reply to a group-info request on the main thread. The loading dialog is dismissed
 * for every message. Then what 0 opens the group detail screen with the group and scope type, and
 * what 2 shows a connection-error toast. Any other value only closes the dialog.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class ChatRoomInfoHandler extends Handler {

	final TXGroupsChatRoomActivity activity;

	ChatRoomInfoHandler(TXGroupsChatRoomActivity txgroupschatroomactivity) {
		activity = txgroupschatroomactivity;
	}

	@Override
	public void handleMessage(Message message)
	{
		LoadingDialog.dismiss();
		switch (message.what)
		{
		case 0:
			Intent intent = new Intent();
			intent.putExtra("groupinfo", activity.group);
			intent.putExtra("scope_type", TXGroupsChatRoomActivity.session.getScopeType());
			intent.setClass(activity, com.cyvitec.library.TXGroupDetailInfoActivity.class);
			// The detail screen is started for REQUEST_GROUP_NICKNAME, so the chat room receives
			// its result through that request code.
			activity.startActivityForResult(intent, TXGroupsChatRoomActivity.REQUEST_GROUP_NICKNAME);
			break;

		case 2:
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
			break;
		}
	}
}
