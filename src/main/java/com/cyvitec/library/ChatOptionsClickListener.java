/*
 * Opens the channel-selection dialog over the chat room on each click, re-initialising the shared
 * ChannelSelector's view before every show.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.util.ChannelSelector;

class ChatOptionsClickListener implements android.view.View.OnClickListener {

	final TXGroupsChatRoomActivity activity;

	ChatOptionsClickListener(TXGroupsChatRoomActivity txgroupschatroomactivity) {
		activity = txgroupschatroomactivity;
	}

	@Override
	public void onClick(View view)
	{
		ChannelSelector.getInstance().initView();
		ChannelSelector.getInstance().showDialog(activity);
	}
}
