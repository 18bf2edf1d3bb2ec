/*
 * Adapter for the session list, backed by its own list that can mix HelpItem entries with
 * TXSession entries. getView inflates a fresh row on every call. Help entries get only an icon and
 * a title. A session row resolves its peer user through the fragment, with DataManager as the
 * fallback, then fills in the icon, offline state, name, time, unread count, a preview built from
 * lastMessageType, and the user's gender, age and signature. Rows depend on the fragment's
 * hotspotMode, imageLoader and session state, as well as the UserSession and DataManager
 * instances.
 */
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

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.emoji.EmojiManager;
import com.cyvitec.library.emoji.EmojiUtils;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXRecievedMessage;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ChannelSelector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SessionListAdapter2 extends BaseAdapter {
	/**
	 * Holds HelpItem and TXSession objects; getView casts anything that isn't a HelpItem to
	 * TXSession.
	 */
	List<Object> items = new ArrayList<Object>();
	final TXTongXiaoFragment fragment;

	public SessionListAdapter2(TXTongXiaoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the argument don't
	 * affect the rows, and null leaves the list empty. A redraw still needs notifyDataSetChanged.
	 */
	public void setItems(List<Object> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 显示会话列表
		String tempMessage = "";
		// Set only for text messages with a digest. When it is non-null it is shown instead of
		// tempMessage, so the emoji spans are kept.
		SpannableString sp = null;

		TXUser user;
		ImageView sessionIcon;

		// Help entries return early with only an icon and title and never reach the session code
		// below.
		Object object = this.items.get(position);

		if (object instanceof HelpItem) {
			HelpItem item = (HelpItem) object;
			// A new view is inflated rather than reusing convertView, so no field carries over
			// from an earlier row.
			convertView = LayoutInflater.from(fragment.getHostActivity()).inflate(
					LayoutIds.layout_help_cell, null);

			ImageView icon = (ImageView) convertView
					.findViewById(ResourceIds.help_icon);

			icon.setImageResource(item.getIconRes());

			TextView titleView = (TextView) convertView
					.findViewById(ResourceIds.help_title);

			titleView.setText(item.title);

			return convertView;
		}

		final TXSession session = (TXSession) object;

		// The session id is negated to get the user id, for example session -42 looks up user 42.
		// Session id 0 skips the database fallback and gets the all-nearby icon and title further
		// down.
		user = fragment.findUser(-session.getId());
		if (user == null && session.getId() != 0) {
			// 在线用户中找不到单聊对象，则从数据库中单聊对象
			user = DataManager.getInstance().getUser(-session.getId(),
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId);
		}

		// Hotspot mode uses its own row layout, and both layouts must contain every view id looked
		// up below.
		int layout_ = LayoutIds.layout_sessionlistitem;
		if (this.fragment.hotspotMode) {
			layout_ = LayoutIds.layout_hotspot_sessionlistitem;
		}
		convertView = LayoutInflater.from(this.fragment.getHostActivity()).inflate(
				layout_, null);

		// 离线状态
		ImageView offlineImageView = (ImageView) convertView
				.findViewById(ResourceIds.session_user_offline);

		// 头像
		sessionIcon = (ImageView) convertView
				.findViewById(ResourceIds.session_thumbnail);

		// Reset to full opacity with the offline marker hidden. The branches below dim the icon to
		// 127 of 255, about half, and show the marker.
		sessionIcon.setAlpha(255);
		offlineImageView.setVisibility(View.GONE);

		if (session.getId() == 0) {
			sessionIcon.setImageResource(DrawableIds.nearby_all_icon);
		} else {
			// No user was found from either source, so the default icon is shown dimmed with the
			// offline marker.
			if (user == null) {
				sessionIcon
						.setImageResource(DrawableIds.contact_friend_default_icon);
				sessionIcon.setAlpha(127);
				offlineImageView.setVisibility(View.VISIBLE);
			} else {
				// 根据用户头像设置图标
				if (!AppUtils.isEmpty(user.getAvatarThumbnailId())) {
					// 头像ID不空，加载头像
					this.fragment.imageLoader.displayFromPeer(sessionIcon,
							user.getAvatarThumbnailId(),
							user.getAvatarThumbnailSize(),
							DrawableIds.contact_friend_default_icon, 0, 0,
							user.getId());
				} else {
					// 使用默认头像
					sessionIcon
							.setImageResource(DrawableIds.contact_friend_default_icon);
				}

				// A known user for whom the fragment's hasSessionOrAll returns false is also
				// dimmed and marked offline, even when a real avatar is loaded.
				if (!this.fragment.hasSessionOrAll(user.getId())) {
					// 链接已断开
					sessionIcon.setAlpha(127);
					offlineImageView.setVisibility(View.VISIBLE);
				}
			}
		}

		// When a user was found, the user's nickname replaces the stored session name.
		String sessionName = session.getName();
		if (user != null) {
			sessionName = user.getNickName();
		}

		TextView name = (TextView) convertView
				.findViewById(ResourceIds.session_name);
		// Hotspot mode always uses the plain name. Otherwise session 0 shows the nearby_all_title
		// format filled with the current channel id.
		if (this.fragment.hotspotMode) {
			name.setText(sessionName);
		} else {
			if (session.getId() == 0) {
				name.setText(String.format(AppConfig.getContext().getString(
						ResourceIds2.nearby_all_title),
						ChannelSelector.getInstance().getChannelId()));
			} else {
				name.setText(sessionName);
			}
		}

		TextView time = (TextView) convertView
				.findViewById(ResourceIds.session_time);
		// The time is shown only when the session has a last message id. The split keeps the part
		// after the space, so the format must contain exactly one space.
		if (!AppUtils.isEmpty(session.getLastMessageId())) {
			// For example, "05-14 09:30" shows as "09:30" when it is today.
			String dateText = AppUtils.formatTime(
					session.lastMessageDate, "MM-dd HH:mm");
			if (AppUtils.isToday(new Date(session.lastMessageDate))) {
				time.setText(dateText.split(" ")[1]);
			} else {
				time.setText(dateText);
			}
		} else {
			time.setVisibility(View.GONE);
		}

		TextView unReadMessagecount = (TextView) convertView
				.findViewById(ResourceIds.session_message_count);
		// A count of zero or below hides the badge; a positive count shows it as text, for example
		// 3 shows "3".
		if (session.getHistoryMessageCount() <= 0) {
			unReadMessagecount.setVisibility(View.GONE);
		} else {
			unReadMessagecount.setVisibility(View.VISIBLE);
			unReadMessagecount.setText("" + session.getHistoryMessageCount());
		}

		TextView sessionMessage = (TextView) convertView
				.findViewById(ResourceIds.session_lastmessage);
		String senderName = "";
		// A "Name: " prefix is added only when someone else sent the last message, the session
		// type is 1 and the sender name is non-empty.
		if (session.lastMessageSenderId != UserSession.getInstance().user
				.getId()) {
			// 消息来自好友，如果是群则显示发送人
			if (session.getSessionType() == 1) {
				if (!AppUtils.isEmpty(session.lastMessageSenderName)) {
					senderName = session.lastMessageSenderName + ": ";
				}
			}
		}
		// Each lastMessageType value picks how the preview is built, and every branch starts with
		// the sender prefix. Unlisted types use the decoded digest at the end.
		if (session.lastMessageType == 1) {
			tempMessage += senderName;
			tempMessage += this.fragment.getResources().getString(
					ResourceIds2.message_type_file);
		} else if (session.lastMessageType == 3) {
			tempMessage += senderName;
			tempMessage += this.fragment.getResources().getString(
					ResourceIds2.message_type_image);
		} else if (session.lastMessageType == 101) {
			tempMessage += senderName;
			tempMessage += session.getName();
			tempMessage += this.fragment
					.getResources()
					.getString(
							ResourceIds2.message_add_friend_answer_sendfile);
		} else if (session.lastMessageType == 102) {
			tempMessage += senderName;
			tempMessage += session.getName();
			tempMessage += this.fragment.getResources().getString(
					ResourceIds2.message_add_friend_request_title);

			// The digest is Base64 encoded. A non-empty decoded digest is appended after a colon
			// and two spaces.
			String userMessageDigest = AppUtils.decodeBase64String(session
					.getLastMessageDegest());
			String messageBody = "";

			if (!AppUtils.isEmpty(userMessageDigest)) {
				messageBody = ":  " + userMessageDigest;
			}

			tempMessage += messageBody;
		} else if (session.lastMessageType == 100) {
			tempMessage += senderName;
			String addString = this.fragment
					.getString(ResourceIds2.message_add_friend);
			tempMessage += String.format(addString, session.getName());

			String userMessageDigest = AppUtils.decodeBase64String(session
					.getLastMessageDegest());
			String messageBody = "";

			// Any non-null decoded digest, even an empty string, is appended after ": ".
			if (userMessageDigest != null) {
				messageBody = ": " + userMessageDigest;
			}

			tempMessage += messageBody;
		} else if (session.lastMessageType == 500) {
			tempMessage += senderName;
			// The call status is stored on the message, not the session, so the message is fetched
			// by the last message id. If it is missing, only the sender prefix remains.
			TXRecievedMessage message = DataManager.getInstance().getMessage(
					UserSession.getInstance().user.getId(),
					session.getLastMessageId());
			if (message != null) {
				int messageContentResId = -1;
				int status = message.getProcessStatus();
				boolean iAmCalling = false;

				tempMessage += this.fragment.getResources().getString(
						ResourceIds2.message_type_voicecall);

				// The call counts as outgoing when the current user sent the last message.
				if (session.lastMessageSenderId == UserSession.getInstance().user
						.getId()) {
					iAmCalling = true;
				}

				// Calling adds text only for outgoing calls. An incoming no-reply shows the same text
				// as an incoming rejection.
				if (status == TXMessage.TXProcessStatus_Calling) {
					if (iAmCalling) {
						messageContentResId = ResourceIds2.voicecall_status_calling;
					}
				} else if (status == TXMessage.TXProcessStatus_Connected) {
					messageContentResId = ResourceIds2.voicecall_status_connected;
				} else if (status == TXMessage.TXProcessStatus_Cancelled) {
					if (iAmCalling) {
						messageContentResId = ResourceIds2.voicecall_calling_status_cancelled;
					} else {
						messageContentResId = ResourceIds2.voicecall_called_status_cancelled;
					}
				} else if (status == TXMessage.TXProcessStatus_Rejected) {
					if (iAmCalling) {
						messageContentResId = ResourceIds2.voicecall_calling_status_rejected;
					} else {
						messageContentResId = ResourceIds2.voicecall_called_status_rejected;
					}
				} else if (status == TXMessage.TXProcessStatus_NoReply) {
					if (iAmCalling) {
						messageContentResId = ResourceIds2.voicecall_calling_status_noreply;
					} else {
						messageContentResId = ResourceIds2.voicecall_called_status_rejected;
					}
				} else if (status == TXMessage.TXProcessStatus_Finished) {
					// Finished shows the same text whichever side placed the call.
					messageContentResId = ResourceIds2.voicecall_calling_status_finished;
				}

				// -1 means no status text, for example an incoming call still calling or an unlisted
				// status.
				if (messageContentResId != -1) {
					String messageContent = this.fragment.getResources()
							.getString(messageContentResId);
					tempMessage += messageContent;
				}

				// Only connected and finished calls append the decoded message content in parentheses.
				if ((status == TXMessage.TXProcessStatus_Finished
						|| status == TXMessage.TXProcessStatus_Connected)
						&& !AppUtils.isEmpty(message.getMessageContent())) {
					String durationDesc = AppUtils
							.decodeBase64String(message.getMessageContent());
					tempMessage += "(" + durationDesc + ")";
				}
			}
		} else if (session.lastMessageType == 0) { // 文本消息
			tempMessage += senderName;
			// The prefix and the decoded text go through emoji encoding into a SpannableString. An
			// empty digest leaves sp null, so only the prefix is shown.
			if (!AppUtils.isEmpty(session.getLastMessageDegest())) {
				tempMessage += AppUtils
						.decodeBase64String(session.getLastMessageDegest());
				String newtxt = tempMessage; // 好友回话文本消息

				// 将表情符号替换为真实的表情图
				newtxt = EmojiManager.getInstance().encodeEmoji(newtxt);
				sp = new SpannableString(newtxt);
				EmojiUtils.replaceEmojis(this.fragment.getActivity(), sp);
			}
		} else {
			tempMessage += senderName;
			if (!AppUtils.isEmpty(session.getLastMessageDegest())) {
				tempMessage += AppUtils
						.decodeBase64String(session.getLastMessageDegest());
			}
		}

		if (sp != null) {
			sessionMessage.setText(sp);
		} else {
			sessionMessage.setText(tempMessage);
		}

		/**
		 * 显示用户信息
		 * 
		 */
		{
			// 显示性别
			LinearLayout genderLayout = (LinearLayout) convertView
					.findViewById(ResourceIds.user_gender_layout);

			ImageView genderView = (ImageView) convertView
					.findViewById(ResourceIds.user_gender_imageview);

			if (user == null) {
				genderLayout.setVisibility(View.GONE);
			} else {
				genderLayout.setVisibility(View.VISIBLE);

				// Gender 1 picks the female icon on red and 0 the male icon on blue; any other
				// value shows the unknown icon on grey.
				if (user.getGender() == 1) {
					genderView.setImageResource(DrawableIds.gender_female);
					genderLayout
							.setBackgroundColor(this.fragment
									.getResources()
									.getColor(
											ColorResources.user_profile_red));
				} else if (user.getGender() == 0) {
					genderView.setImageResource(DrawableIds.gender_male);
					genderLayout.setBackgroundColor(this.fragment
							.getResources().getColor(
									ColorResources.user_profile_blue));
				} else {
					genderView.setImageResource(DrawableIds.gender_unknown);
					genderLayout.setBackgroundColor(this
							.fragment
							.getResources()
							.getColor(
									ColorResources.user_profile_grey));
				}
			}

			// 显示年龄
			TextView ageTextView = (TextView) convertView
					.findViewById(ResourceIds.user_age_textview);

			if (user == null) {
				ageTextView.setVisibility(View.GONE);
			} else {
				ageTextView.setVisibility(View.VISIBLE);

				int age = user.getAge();
				// An age of zero or below leaves the text blank but keeps the view visible.
				if (age <= 0) {
					ageTextView.setText("");
				} else {
					ageTextView.setText("" + age);
				}
			}

			// 显示签名
			TextView signatureView = (TextView) convertView
					.findViewById(ResourceIds.user_signature_textview);
			// The signature appears only for a known user whose session has no last message id and
			// whose signature is non-empty.
			if (user != null && AppUtils.isEmpty(session.getLastMessageId())
					&& !AppUtils.isEmpty(user.getSignature())) {
				signatureView.setVisibility(View.VISIBLE);
				signatureView.setText(user.getSignature());
			} else {
				signatureView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
