/*
 * Adapter that builds one row per session for the nearby session list, pairing each session with
 * user data found by the negated session id, first among the activity's online users and then in
 * the database. Each row shows an avatar with an offline marker, a name, the last-message time, an
 * unread count, a last-message preview, and the user's gender, age and signature. A new row view
 * is inflated on every getView call, and all visibilities are set from that fresh state.
 */
package com.cyvitec.library.nearby;

import android.annotation.SuppressLint;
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
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SessionListAdapter extends BaseAdapter {

	/**
	 * Every accessor reads this list directly, so setSessions must be called before the list view
	 * queries the adapter.
	 */
	private List<TXSession> sessions;

	final TXNearbyActivity activity;

	SessionListAdapter(TXNearbyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Null becomes an empty list; a non-null list is kept by reference, so changes made to it
	 * later show on the next refresh.
	 */
	public void setSessions(List<TXSession> sessions) {
		if (sessions == null) {
			this.sessions = new ArrayList<TXSession>();
		} else {
			this.sessions = sessions;
		}
	}

	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Object getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are session ids; getView treats a nonzero session id as a negated user id.
		return sessions.get(position).getId();
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXSession session = sessions.get(position);
		// A session id of -42 looks up user 42; id 0 is a session with no single user and gets no
		// lookup, online or in the database.
		TXUser tempUser = activity.findUser(-session.getId());
		if (null == tempUser && session.getId() != 0) { // 用户不在线，从数据库里读取
			// The database lookup is scoped to the logged-in user's id and the schoolId held by
			// UserSession.
			tempUser = DataManager.getInstance().getUser(-session.getId(),
					UserSession.getInstance().user.getId(),
					UserSession.getInstance().schoolId);
		}
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(
				LayoutIds.layout_sessionlistitem, null);
		// 用户是否在线
		ImageView offline = (ImageView) view
				.findViewById(ResourceIds.session_user_offline);
		ImageView imageView = (ImageView) view
				.findViewById(ResourceIds.session_thumbnail);
		// Alpha and the offline marker start from fully opaque and hidden; the branches below dim
		// the avatar to 127 (about half of 255) and show the marker where needed.
		imageView.setAlpha(255);
		offline.setVisibility(View.GONE);
		// Three avatar cases: id 0 gets the nearby_all_icon; no user data gets the default avatar,
		// dimmed and marked offline; a known user gets the peer thumbnail or the default, dimmed
		// only when their session is unavailable.
		if(session.getId() == 0) {
			imageView.setImageResource(DrawableIds.nearby_all_icon);
		} else if (null == tempUser) {
			imageView
					.setImageResource(DrawableIds.contact_friend_default_icon); // 默认头像
			offline.setVisibility(View.VISIBLE);
			imageView.setAlpha(127);
		} else {
			if (!AppUtils.isEmpty(tempUser.getAvatarThumbnailId())) {
				activity.imageLoader.displayFromPeer(imageView,
						tempUser.getAvatarThumbnailId(),
						tempUser.getAvatarThumbnailSize(),
						DrawableIds.contact_friend_default_icon, 0, 0,
						tempUser.getId());
			} else {
				imageView
						.setImageResource(DrawableIds.contact_friend_default_icon);
			}

			// 不在线用半透明显示
			if (!activity.isSessionAvailable(tempUser.getId())) {
				imageView.setAlpha(127);
				offline.setVisibility(View.VISIBLE);
			}
		}
		String name = session.getName();
		// Without user data the row falls back to the session's own name.
		if (tempUser != null) { // 有用户信息时使用其昵称
			name = tempUser.getNickName();
		}

		TextView nameText = (TextView) view
				.findViewById(ResourceIds.session_name);
		nameText.setText(name);
		TextView timeText = (TextView) view
				.findViewById(ResourceIds.session_time);
		// The time is shown only when the session has a last message: it is formatted as MM-dd
		// HH:mm and, for a message from today, cut to the part after the space, so a time of 09:05
		// today shows just 09:05 while earlier days keep the month-day prefix.
		if (!AppUtils.isEmpty(session.getLastMessageId())) {
			String result = AppUtils.formatTime(session.lastMessageDate,
					"MM-dd HH:mm");
			timeText.setText(AppUtils.isToday(new Date(session.lastMessageDate))
					? result.split(" ")[1] : result);
		} else {
			timeText.setVisibility(View.GONE);
		}
		TextView countText = (TextView) view
				.findViewById(ResourceIds.session_message_count);
		// Zero or negative counts hide the badge.
		if (session.getHistoryMessageCount() <= 0) {
			countText.setVisibility(View.GONE);
		} else {
			countText.setVisibility(View.VISIBLE);
			countText.setText(session.getHistoryMessageCount() + "");
		}
		TextView lastMessageText = (TextView) view
				.findViewById(ResourceIds.session_lastmessage);
		String lastMessage = "";
		// A sender prefix of the form "name: " is added only in sessions of type 1, only when the
		// sender's name is nonempty and only for messages from someone other than the logged-in
		// user.
		if (session.lastMessageSenderId != UserSession.getInstance().user
				.getId() && session.getSessionType() == 1
				&& !AppUtils.isEmpty(session.lastMessageSenderName)) {
			lastMessage = session.lastMessageSenderName + ": ";
		}
		// The last message type picks the preview: 1 and 3 append the message_type_file and
		// message_type_image strings, 101, 102 and 100 build text around the session name, and any
		// other type appends the Base64-decoded digest if there is one.
		if (session.lastMessageType == 1) {
			lastMessage += activity.getResources().getString(
					ResourceIds2.message_type_file);
		} else if (session.lastMessageType == 3) {
			lastMessage += activity.getResources().getString(
					ResourceIds2.message_type_image);
		} else if (session.lastMessageType == 101) {
			lastMessage += session.getName()
					+ activity
							.getResources()
							.getString(
									ResourceIds2.message_add_friend_answer_sendfile);
		} else if (session.lastMessageType == 102) {
			// For type 102 the decoded digest is appended after a colon and two spaces; an empty
			// or null decode appends nothing.
			String content = AppUtils.decodeBase64String(session
					.getLastMessageDegest());
			if (AppUtils.isEmpty(content)) {
				content = "";
			} else {
				content = ":  " + content;
			}
			lastMessage += session.getName()
					+ activity
							.getResources()
							.getString(
									ResourceIds2.message_add_friend_request_title)
					+ content;
		} else if (session.lastMessageType == 100) {
			// Type 100 formats the session name into the message_add_friend string; here only a
			// null decode is dropped, so an empty decode still appends ": ".
			String msg = activity.getString(ResourceIds2.message_add_friend);
			String content = AppUtils.decodeBase64String(session
					.getLastMessageDegest());
			if (content == null) {
				content = "";
			} else {
				content = ": " + content;
			}
			lastMessage += String.format(msg, session.getName()) + content;
		} else if (!AppUtils.isEmpty(session.getLastMessageDegest())) {
			lastMessage += AppUtils.decodeBase64String(session.getLastMessageDegest());
		}
		lastMessageText.setText(lastMessage);
		LinearLayout genderLayout = (LinearLayout) view
				.findViewById(ResourceIds.user_gender_layout);
		ImageView genderView = (ImageView) view
				.findViewById(ResourceIds.user_gender_imageview);

		// Gender 1 gets the female icon on red, 0 the male icon on blue, and any other value the
		// unknown icon on grey; rows without user data hide the whole block.
		if (tempUser == null) {
			genderLayout.setVisibility(View.GONE);
		} else {
			genderLayout.setVisibility(View.VISIBLE);
			if (tempUser.getGender() == 1) {
				genderView.setImageResource(DrawableIds.gender_female);
				genderLayout.setBackgroundColor(activity
						.getResources()
						.getColor(
								ColorResources.user_profile_red));
			} else if (tempUser.getGender() == 0) {
				genderView.setImageResource(DrawableIds.gender_male);
				genderLayout.setBackgroundColor(activity
						.getResources()
						.getColor(
								ColorResources.user_profile_blue));
			} else {
				genderView.setImageResource(DrawableIds.gender_unknown);
				genderLayout.setBackgroundColor(activity
						.getResources()
						.getColor(
								ColorResources.user_profile_grey));
			}
		}
		TextView ageView = (TextView) view
				.findViewById(ResourceIds.user_age_textview);
		if (tempUser == null) {
			ageView.setVisibility(View.GONE);
		} else {
			ageView.setVisibility(View.VISIBLE);
			int age = tempUser.getAge();
			// Ages of zero or below show empty text while the view stays visible.
			if (age <= 0) {
				ageView.setText("");
			} else {
				ageView.setText(age + "");
			}
		}

		TextView signatureView = (TextView) view
				.findViewById(ResourceIds.user_signature_textview);
		// The signature shows only for a known user with a nonempty signature in a session without
		// a last message, taking the place a preview would hold.
		if (tempUser == null
				|| !AppUtils.isEmpty(session.getLastMessageId())
				|| AppUtils.isEmpty(tempUser.getSignature())) {
			signatureView.setVisibility(View.GONE);
		} else {
			signatureView.setVisibility(View.VISIBLE);
			signatureView.setText(tempUser.getSignature());
		}
		return view;
	}
}
