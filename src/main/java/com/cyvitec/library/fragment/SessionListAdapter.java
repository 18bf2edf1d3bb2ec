package com.cyvitec.library.fragment;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.emoji.EmojiManager;
import com.cyvitec.library.emoji.EmojiUtils;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXAddFriendToGroupMessage;
import com.cyvitec.model.TXLeaveGroupMessage;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ResponseParser;
import com.cyvitec.service.responses.TXSendAddFriendAnswerResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the session list. Each row shows an avatar, the name, a one-line digest of the last
 * message, its time and an unread badge.
 */
@SuppressLint("SimpleDateFormat")
class SessionListAdapter extends BaseAdapter {
	@SuppressLint("SimpleDateFormat")
	String dateFormatPattern = "MM-dd HH:mm";

	List<TXSession> sessions = new ArrayList<TXSession>();

	final TXMessagesFragment messagesFragment;
	
	SessionListAdapter(TXMessagesFragment messagesFragment){
		this.messagesFragment = messagesFragment;
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list show
	 * only after the next call. Null just empties the list.
	 */
	public void setSessions(List<TXSession> sessions) {
		this.sessions.clear();
		if (null != sessions) {
			this.sessions.addAll(sessions);
		}

		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the session, so callers must read sessions by index
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are recycled. Any view state set below stays on the reused row unless it is set
		// again for the new session.
		if (convertView == null) {
			// With a null parent, the layout params of the item layout's root are not applied.
			convertView = LayoutInflater.from(messagesFragment.getActivity()).inflate(LayoutIds.layout_sessionlistitem,
					null);
		}

		ImageView avatarView = (ImageView) convertView.findViewById(ResourceIds.session_thumbnail);
		TextView txtName = (TextView) convertView.findViewById(ResourceIds.session_name);
		TextView txtTime = (TextView) convertView.findViewById(ResourceIds.session_time);
		TextView txtMessageCount = (TextView) convertView.findViewById(ResourceIds.session_message_count);
		TextView txtLastMessage = (TextView) convertView.findViewById(ResourceIds.session_lastmessage);

		// 不显示性别和个性签名
		LinearLayout layoutUserGender = (LinearLayout) convertView.findViewById(ResourceIds.user_gender_layout);
		layoutUserGender.setVisibility(View.GONE);

		TextView userSignatureTextView = (TextView) convertView.findViewById(ResourceIds.user_signature_textview);
		userSignatureTextView.setVisibility(View.GONE);

		TXSession session = sessions.get(position);

		// The sign of the id picks the kind: positive ids are groups, and negative ids are
		// one-to-one chats with user id -id, e.g. -42 is user 42. Zero leaves the avatar as it
		// was.
		if (session.getId() > 0) {
			avatarView.setImageResource(DrawableIds.group_default_icon);
			if (!AppUtils.isEmpty(session.getSessionThumbnailId())) {
				messagesFragment.fileLoader.displayWithSize(avatarView, session.getSessionThumbnailId(),
						DrawableIds.group_default_icon, 0, 0);
			}
		} else if (session.getId() < 0) {
			avatarView.setImageResource(DrawableIds.contact_friend_default_icon);
			// The lookup runs at most once per session, because both branches set the loaded flag.
			// A name or thumbnail found here is drawn on a later redraw; this pass keeps the
			// default icon.
			if (AppUtils.isEmpty(session.getSessionThumbnailId()) && !session.isThumbnailLoaded()) {

				// session 的 id 是负数，从本地缓存读取对应的user
				TXUser user = DataManager.getInstance().getUser(-session.getId(),
						UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);

				if (user == null) { //如果用户不在本地存在，则异步到服务器上去获取一下
					// The profile arrives on the fragment's handler. The flag set next stops a new
					// fetch on every redraw while that reply is pending.
					SyncManager.getInstance().fetchUserProfile(-session.getId(), messagesFragment.handler);
					session.setThumbnailLoaded(true);
				} else {  //在本地存在
					session.setName(user.getNickName());
					session.setSessionThumbnailId(user.getAvatarThumbnailId());
					session.setThumbnailLoaded(true);
				}

			} else {
				messagesFragment.fileLoader.displayWithSize(avatarView, session.getSessionThumbnailId(),
						DrawableIds.contact_friend_default_icon, 0, 0);
			}
		}

		txtName.setText(session.getName());
		String digest = "";
		// Only in group sessions (type 1) are messages from others prefixed with "sender: ".
		if (session.lastMessageSenderId != UserSession.getInstance().user.getId()
				&& (session.getSessionType() == 1 && !AppUtils.isEmpty(session.lastMessageSenderName))) {
			digest = digest + session.lastMessageSenderName + ": ";
		}

		SpannableString span = null;

		// Types not listed below leave only the sender prefix, or an empty digest.
		if (session.lastMessageType == 1) {
			digest = digest + messagesFragment.getResources().getString(ResourceIds2.message_type_file);
		} else if (session.lastMessageType == 3) {
			digest = digest + messagesFragment.getResources().getString(ResourceIds2.message_type_image);
		} else if (session.lastMessageType == 2) {
			digest = digest + messagesFragment.getResources().getString(ResourceIds2.message_type_note);
		} else if (session.lastMessageType == 102) {
			// The digest holds an encoded add-friend answer. Its request text is encoded again and
			// is appended after ":  " only when it is present.
			TXSendAddFriendAnswerResponse addFriendAnswerResponse = (TXSendAddFriendAnswerResponse) ResponseParser.parseResponse(AppUtils.decodeBase64String(session.getLastMessageDegest()), TXSendAddFriendAnswerResponse.class);
			String requestText ="";
			if(!AppUtils.isEmpty(addFriendAnswerResponse.getRequestTextBase64() )){
				requestText = ":  "+AppUtils.decodeBase64String(addFriendAnswerResponse.getRequestTextBase64());
			}
			digest = digest+ session.getName()+ messagesFragment.getResources().getString(ResourceIds2.message_add_friend_request_title)+ requestText;
		} else if (session.lastMessageType == 101) {
			digest =  digest+ session.getName()+ messagesFragment.getResources().getString(ResourceIds2.message_add_friend_answer_sendfile);
		} else if (session.lastMessageType == 4) {
			digest = digest + messagesFragment.getResources().getString(ResourceIds2.message_type_comment);
		} else if (session.lastMessageType == 124) {
			// Plain assignment drops any sender prefix. Types 122 and 121 do the same.
			digest = messagesFragment.getResources().getString(ResourceIds2.message_groupowner_dismiss_group);
		} else if (session.lastMessageType == 122) {
			String messageId = session.getLastMessageId();
			int userId = UserSession.getInstance().user.getId();
			// The leave-group text comes from the stored message found by the session's last
			// message id, not from the digest.
			TXRecievedMessage recieveMessage = DataManager.getInstance().getMessage(userId, messageId);
			Gson gson = new Gson();
			String json = AppUtils.decodeBase64String(recieveMessage.getMessageContent());
			TXLeaveGroupMessage leaveGroupMessage = null;
			try{
				leaveGroupMessage = gson.fromJson(json, TXLeaveGroupMessage.class);
			}catch(Exception ex){
				// A parse failure is only logged.
				ex.printStackTrace();
			}
			String nickName = leaveGroupMessage.getNickName();
			digest =  nickName+messagesFragment.getResources().getString(ResourceIds2.message_leave_group);
		} else if (session.lastMessageType == 121) {
			String messageId = session.getLastMessageId();
			int userId = UserSession.getInstance().user.getId();
			TXRecievedMessage recieveMessage = DataManager.getInstance().getMessage(userId, messageId);
			Gson gson = new Gson();
			String json = AppUtils.decodeBase64String(recieveMessage.getMessageContent());
			TXAddFriendToGroupMessage addFriendToGroupMessage = null;
			try{
						addFriendToGroupMessage = gson.fromJson(json, TXAddFriendToGroupMessage.class);
			}catch(Exception ex){
				ex.printStackTrace();
			}

			// Counts the users named so far. From the second user on, a comma goes first, e.g.
			// "A,B,C".
			int namedCount = 0;
			// 邀请人本身是否在加入的用户列表中
			boolean inviterInUsers = false;
			String addFriendName = "";
			for(TXAddFriendToGroupMessage.UserInfo user:addFriendToGroupMessage.users){
				namedCount++;

				if(namedCount>1){
					addFriendName += ",";
				}
				// The current user is shown with the "you" string instead of a nickname.
				if(user.userId == userId){
					addFriendName += messagesFragment.getResources().getString(ResourceIds2.you);
				}
				else{
					addFriendName += user.nickName;
				}
				// The loop stops at the inviter, so later users are not named. When the inviter is
				// in the list, the digest only says the inviter joined.
				if(user.userId == addFriendToGroupMessage.addUserId){
					inviterInUsers = true;
					break;
				}
			}
			String inviterName = addFriendToGroupMessage.addNickName;
			if(addFriendToGroupMessage.addUserId == userId){
				inviterName = messagesFragment.getResources().getString(ResourceIds2.you);
			}
			if(inviterInUsers){
				digest =  inviterName+messagesFragment.getResources().getString(ResourceIds2.message_join_group_chat);
			}else{
				digest =  inviterName+messagesFragment.getResources().getString(ResourceIds2.message_has_invite)+addFriendName + messagesFragment.getResources().getString(ResourceIds2.message_join_group_chat);
			}

		} else if (session.lastMessageType == 0) { // 文本消息
			if (!AppUtils.isEmpty(session.getLastMessageDegest())) {

				digest = digest + AppUtils.decodeBase64String(session.getLastMessageDegest());
				// Emoji codes become image spans only for text, moment and activity digests. All
				// other types show plain text.
				String encodeString = EmojiManager.getInstance().encodeEmoji(digest);
				span = new SpannableString(encodeString);
				EmojiUtils.replaceEmojis(messagesFragment.getActivity(), span);

			}
		} else if (session.lastMessageType == 100) {

			String message = messagesFragment.getString(ResourceIds2.message_add_friend);
			String text = AppUtils.decodeBase64String(session.getLastMessageDegest());
			// A null decode adds no suffix. Otherwise the text follows ": ".
			if (text == null) {
				text = "";
			} else {
				text = ": " + text;
			}
			// The string resource is a format string that takes the session name.
			digest = digest + (String.format(message, session.getName())) + text;
		} else if (session.lastMessageType == 135) {
			digest = digest + "#tjcy#";

		} else if (session.lastMessageType == 136) {
			// The digest holds encoded moment JSON, and the moment's text inside it is encoded
			// again.
			TXMoment moment = (TXMoment) AppUtils.parseJson(AppUtils.decodeBase64String(session.getLastMessageDegest()), TXMoment.class);
			String temp = AppUtils.decodeBase64String(moment.getMomentTextBase64());
			digest = digest + messagesFragment.getString(ResourceIds2.message_moment) + temp ;
			String encodeString = EmojiManager.getInstance().encodeEmoji(digest);
			span = new SpannableString(encodeString);
			EmojiUtils.replaceEmojis(messagesFragment.getActivity(), span);
		} else if (session.lastMessageType == 137) {

			//活动消息的digest中保存的是活动对象
			TXActivity activity = (TXActivity) AppUtils.parseJson(AppUtils.decodeBase64String(session.getLastMessageDegest()), TXActivity.class);
			String temp = activity.getName();
			digest = digest + messagesFragment.getString(ResourceIds2.message_activity) + temp ;
			String encodeString = EmojiManager.getInstance().encodeEmoji(digest);
			span = new SpannableString(encodeString);
			EmojiUtils.replaceEmojis(messagesFragment.getActivity(), span);
		}


		// The span is preferred so that emoji images show.
		if (null != span) {
			txtLastMessage.setText(span);
		} else {
			txtLastMessage.setText(digest);
		}

		// The time is set only when the session has a last message.
		if (!AppUtils.isEmpty(session.getLastMessageId())) {
			// When the message is from today, only the HH:mm part after the space is kept.
			String time = AppUtils.formatTime(session.lastMessageDate, dateFormatPattern);
			if (AppUtils.isToday(new Date(session.lastMessageDate))) {
				String[] temps = time.split(" ");
				time = temps[1];
			}

			txtTime.setText(time);

		}

		// A count of zero or below hides the badge. Counts above 99 show "99+".
		if (session.getHistoryMessageCount() <= 0) {
			txtMessageCount.setVisibility(View.GONE);
		} else {
			txtMessageCount.setVisibility(View.VISIBLE);
			if (session.getHistoryMessageCount() > 99) {
				txtMessageCount.setText("99+");
			} else {
				txtMessageCount.setText(session.getHistoryMessageCount() + "");
			}
		}

		return convertView;
	}

}
