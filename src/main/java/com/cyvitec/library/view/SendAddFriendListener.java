/*
 * OK handler of the add-friend dialog. It marks the not-friend notice as handled, both in memory
 * and in storage. It then builds a new add-friend request from the typed note, passes it to the
 * row's message sender and closes the dialog.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXMessageAddFriend;
import com.cyvitec.model.TXMessageNotFriend;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;

class SendAddFriendListener implements View.OnClickListener {

	private final TXMessageNotFriend friend;
	private final EditText input;
	private final Dialog dialog;
	
	SendAddFriendListener(SystemMessageView systemMessageView,
			TXMessageNotFriend friend, EditText messageEdit, Dialog dialog) {
		this.owner = systemMessageView;
		this.friend = friend;
		this.input = messageEdit;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// processStatus 2 makes SystemMessageView.bindContent show the sent text instead of the
		// clickable link.
		friend.processStatus = 2;
		DataManager.getInstance().updateMessageIdAndState(friend.messageId,
				friend.messageId, 2, 2);
		TXMessageAddFriend addFriendMessage = new TXMessageAddFriend(input
				.getText().toString());
		addFriendMessage.messageId = AppUtils.generateUuid().toString();
		// postTo is the negated user id: userId 42 gives postTo -42, while requestIds holds the
		// plain 42.
		addFriendMessage.postTo = -friend.userId;
		addFriendMessage.scopeType = friend.scopeType;
		addFriendMessage.senderID = UserSession.getInstance().user.getId();
		addFriendMessage.senderName = UserSession.getInstance().user
				.getNickName();
		// sendState 1 is the in-progress state that BaseMessageView.updateSendState shows with the
		// progress bar.
		addFriendMessage.sendState = 1;
		addFriendMessage.requestIds = new ArrayList<Integer>();
		addFriendMessage.requestIds.add(friend.userId);
		owner.messageSender.onAddFriend(addFriendMessage);
		// The dialog closes right after the hand-off, without waiting for any send result.
		dialog.dismiss();
	}

	final SystemMessageView owner;
}
