/*
 * Renders system notices as one line of text. The constructor builds the text for add-friend,
 * add-to-group, dismiss-group and leave-group messages. Not-friend notices are filled in by
 * bindContent, which the caller must invoke after construction. While a not-friend notice is
 * pending, bindContent appends a clickable AddFriendSpan. Tapping it opens showAddFriendDialog,
 * whose OK and cancel buttons are wired to SendAddFriendListener and DismissDialogListener.
 */
package com.cyvitec.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXAddFriendToGroupMessage;
import com.cyvitec.model.TXLeaveGroupMessage;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;
import com.cyvitec.model.TXMessageAddFriend;
import com.cyvitec.model.TXMessageNotFriend;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;

public class SystemMessageView extends BaseMessageView {

	public SystemMessageView(Context context, TXMessage message,
			TXSession session) {
		super(context, message, session);
		// setContentText also needs the showOnTop system layout, since only that layout assigns
		// contentView.
		if (isSystem) {
			if (message.type == TXMessageType.MessageAddFriends) {
				TXMessageAddFriend addMessage = (TXMessageAddFriend) message;
				String fullMessage = context
						.getString(ResourceIds2.message_add_friend);
				String content = "";
				if (addMessage.content() != null) {
					content = ": " + addMessage.content().toString();
				}
				// message_add_friend is a format string that takes the session name. A non-null
				// note is appended after a colon, so note "hi" gives the formatted text followed
				// by ": hi".
				setContentText(String.format(fullMessage, session.getName())
						+ content);
			} else if (message.type == TXMessageType.MessageAddFriendsToGroup) {
				TXAddFriendToGroupMessage addMessage = (TXAddFriendToGroupMessage) message;
				String added = "";
				String addPerson = "";
				int mine = UserSession.getInstance().user.getId();
				boolean me = false;
				addPerson = addMessage.addNickName;
				// When the current user is the inviter, the localized "you" string replaces the
				// inviter's nickname.
				if(addMessage.addUserId == mine)
					addPerson = context.getString(ResourceIds2.you);
				int i = 0;
				
				// Builds a comma-separated list of added names, with "you" replacing the current
				// user; the comma goes before every name after the first.
				for(TXAddFriendToGroupMessage.UserInfo user : addMessage.users){
					
					if(i > 0)
						added += ",";
					if(user.userId == mine){
						added += context.getString(ResourceIds2.you);

					}
					else
						added += user.nickName;
					// The loop stops at the first added user who is also the inviter. For users A
					// and B with B as inviter, added becomes "A,B", me becomes true, and the
					// join-group text below is shown instead.
					if(user.userId == addMessage.addUserId){
						// the inviter is among the added users
						me = true;
						break;
					}
					i++;

				}
			
				// The full notice is the inviter, the has-added text, the added names, the
				// add-to-group text, the group name and a closing resource string, in that order.
				String msg =  "";
				msg = 	msg +addPerson;
				msg = 	msg +context.getString(ResourceIds2.message_has_add);
				msg = 	msg +added;
				msg = 	msg +context.getString(ResourceIds2.message_add_to_group);
				msg = 	msg +addMessage.groupName;
				msg = 	msg +context.getString(ResourceIds2.message_zhong);
					
				if(me == true)
					setContentText(addPerson + context.getString(ResourceIds2.message_join_group_chat));
				else
					setContentText(msg);
			} else if (message.type == TXMessageType.MessageNotFriend) {
				// content is set in bindContent()
			} else if(message.type == TXMessageType.MessageDismissGroup) {
				setContentText(context.getString(ResourceIds2.message_groupowner_dismiss_group));
			} else if(message.type == TXMessageType.MessageLeaveGroup) {
				// The leave notice is the nickname followed by the leave-group text; a null
				// nickname is concatenated as the text "null".
				TXLeaveGroupMessage msg = (TXLeaveGroupMessage)message;
				
				String nickName = msg.getNickName();
				String content = "";
				
				content = content + nickName;
				content = content + context.getString(ResourceIds2.message_leave_group);
				
				setContentText(content);
			}
		}
	}

	@Override
	public void bindContent() {
		super.bindContent();
		if (message.type == TXMessageType.MessageNotFriend) {
			String notFriend = context
					.getString(ResourceIds2.message_not_friend_notification);
			// first marks where the appended part starts, so each span covers exactly that suffix:
			// a 10-character notification with a 4-character suffix spans indices 10 to 14.
			int first = notFriend.length();
			// Looks up the other user in local storage, keyed by the current user's id and school.
			TXUser user = DataManager.getInstance().getUser(
					((TXMessageNotFriend) message).userId,
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId);
			// The notice counts as handled when processStatus is 2, as set by
			// SendAddFriendListener, or when the stored user has relation type 1.
			if (message.processStatus == 2
					|| (user != null && user.getRelationType() == 1)
					|| message.processStatus == 2) {
				String content = context
						.getString(ResourceIds2.message_not_friend_sended);
				notFriend = notFriend + content;
				SpannableString ss1 = new SpannableString(notFriend);
				// With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start is covered and
				// text inserted at its end is not.
				ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), first,
						first + content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				setContentSpan(ss1);
			} else {
				String content = context
						.getString(ResourceIds2.message_not_friend_send);
				notFriend = notFriend + content;
				SpannableString ss1 = new SpannableString(notFriend);
				// The span reacts to taps only because initSystemView set LinkMovementMethod on
				// contentView.
				AddFriendSpan addFriendSpan = new AddFriendSpan(this);
				ss1.setSpan(addFriendSpan, first, first + content.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				setContentSpan(ss1);
			}
		}
	}

	/**
	 * Builds an alert-style dialog from the alert_ios layout and shows it. A title or message id
	 * of 0 or less leaves that text unset. needEdit shows the input box and hides the message
	 * text, and false does the reverse. Inflation and the dialog use the context parameter, not
	 * the view's context field.
	 */
	public Dialog showAddFriendDialog(TXMessageNotFriend notfriend,
			Context context, int titleID, int messageID, boolean needEdit) {
		Dialog dialog = null;
		dialog = new Dialog(context, StyleResources.AlertIOSStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(LayoutIds.alert_ios, null);
		TextView title = (TextView) v.findViewById(ResourceIds.title);
		TextView message = (TextView) v.findViewById(ResourceIds.message);
		EditText messageEdit = (EditText) v
				.findViewById(ResourceIds.alert_input);
		Button cancel = (Button) v.findViewById(ResourceIds.cancel_btn);
		Button ok = (Button) v.findViewById(ResourceIds.confirm_btn);
		if (titleID > 0) {
			title.setText(titleID);
		}
		if (messageID > 0) {
			message.setText(messageID);
		}
		if (needEdit) {
			messageEdit.setVisibility(View.VISIBLE);
			message.setVisibility(View.GONE);
		} else {
			messageEdit.setVisibility(View.GONE);
			message.setVisibility(View.VISIBLE);
		}
		cancel.setOnClickListener(new DismissDialogListener(this, dialog));
		// The EditText is passed even when hidden, and SendAddFriendListener reads its text as the
		// request note.
		ok.setOnClickListener(new SendAddFriendListener(this, notfriend,
				messageEdit, dialog));
		dialog.setContentView(v);
		dialog.show();
		return dialog;
	}
}
