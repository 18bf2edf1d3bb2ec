package com.cyvitec.library.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment form of TXMessageActivity: lists the current user's internet (scope 1) sessions with
 * their digests, times and unread badges, and follows incoming messages.
 */
public class TXMessagesFragment extends BaseFragment {

	List<TXSession> sessions = new ArrayList<TXSession>();
	ImageLoader fileLoader;
	TXFiles pendingFile;

	@SuppressLint("HandlerLeak")
	Handler handler = new MessagesHandler(this);

	private SessionListAdapter sessionAdapter;
	private TextView unreadCountView;
	private MessageListener messageListener = new MessageSessionListener(this);

	/**
	 * Redraws the list from sessions; refreshThrottled posts it once for a burst of changes.
	 */
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			sessionAdapter.setSessions(sessions);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(LayoutIds.layout_groups_main, container, false);
		fileLoader = new ImageLoader(getActivity());

		((TextView) layout.findViewById(ResourceIds.titlebar_title_text)).setText(ResourceIds2.outside_school);
		Button leftButton = (Button) layout.findViewById(ResourceIds.titlebar_left_button);
		leftButton.setText(ResourceIds2.tongxiao);
		leftButton.setOnClickListener(new MessagesBackClickListener(this));
		Button rightButton = (Button) layout.findViewById(ResourceIds.titlebar_right_button);
		rightButton.setBackgroundResource(DrawableIds.ic_new_session);
		rightButton.setOnClickListener(new ContactsAddClickListener(this));
		unreadCountView = (TextView) layout.findViewById(ResourceIds.session_message_count);

		sessionAdapter = new SessionListAdapter(this);
		ListView sessionList = (ListView) layout.findViewById(ResourceIds.sessionList);
		sessionList.setAdapter(sessionAdapter);
		sessionList.setOnItemClickListener(new MessageItemClickListener(this));
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadSessions();
		updateUnreadTotal();
		MessageSender helper = ((TXApplication) getActivity().getApplication()).getMessageSender();
		if (helper != null) {
			helper.addListener(messageListener);
		}
	}

	@Override
	public void onPause() {
		MessageSender helper = ((TXApplication) getActivity().getApplication()).getMessageSender();
		if (helper != null) {
			helper.removeListener(messageListener);
		}
		super.onPause();
	}

	/**
	 * Reads the scope 1 sessions again from the database and redraws the list.
	 */
	final void loadSessions() {
		sessions = DataManager.getInstance().getSessions(UserSession.getInstance().user.getId(), 1,
				UserSession.getInstance().schoolId);
		sessionAdapter.setSessions(sessions);
	}

	final void refreshThrottled() {
		handler.removeCallbacks(refreshTask);
		handler.postDelayed(refreshTask, 300);
	}

	final void updateUnreadCount() {
		int unreadCount = DataManager.getInstance().countUnreadMessages(2,
				UserSession.getInstance().user.getId());
		if (unreadCount > 0) {
			unreadCountView.setVisibility(View.VISIBLE);
			unreadCountView.setText(unreadCount + "");
		} else {
			unreadCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the list, whose rows show each session's unread count, and the badge.
	 */
	final void updateUnreadTotal() {
		sessionAdapter.setSessions(sessions);
		updateUnreadCount();
	}

	/**
	 * A file message from the current user carrying the given file, with a fresh id and time.
	 */
	final TXMessageFile createMessage(TXFiles file) {
		TXUser user = UserSession.getInstance().user;
		TXMessageFile message = new TXMessageFile(file);
		message.messageId = AppUtils.generateUuid().toString();
		message.senderID = user.getId();
		message.sendState = 1;
		message.scopeType = 1;
		message.messageDate = AppUtils.currentTime();
		message.file.creatorId = user.getId();
		return message;
	}
}
