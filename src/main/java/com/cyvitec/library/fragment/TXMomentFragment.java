package com.cyvitec.library.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.ChangeSchoolAdapter;
import com.cyvitec.library.adapter.GroupListAdapter2;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.library.view.TXMomentView;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.LoadingDialog;

import java.util.Collections;
import java.util.List;

/**
 * 朋友圈 tab (tab1): the user's social groups, each with its latest moment, newest first. The
 * title opens a popup to switch the default school, the right button opens the notices, whose
 * unread count shows on the title bar and on the tab.
 */
public class TXMomentFragment extends BaseFragment {

	List<TXGroup> groups;
	List<TXMoment> moments;
	XListView momentList;
	GroupListAdapter2 momentAdapter;
	PopupWindow schoolPopup;
	ChangeSchoolAdapter schoolAdapter;
	int unreadCount = 0;

	private ProgressBar loadingProgressBar;
	private TextView noticeCountView;
	private MessageManager messageManager;

	MessageListener groupEventListener = new MomentGroupEventCallback(this);
	MessageListener schoolMessageListener = new SchoolChangeCallback(this, true);
	MessageListener schoolNoticeListener = new SchoolSwitchCallback(this, true);

	/**
	 * Newest last moment first; groups without one go to the end.
	 */
	final void sortGroups() {
		if (groups != null) {
			Collections.sort(groups, new GroupLastMomentComparator(this));
		}
	}

	/**
	 * Shows the groups loaded by LoadGroupsTask.
	 */
	final void refreshData() {
		sortGroups();
		momentAdapter.setGroups(groups);
	}

	/**
	 * Reloads the groups and their latest moments from the server.
	 */
	final void loadMomentsAsync() {
		new LoadGroupsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	final void updateGroupLastMoment(TXGroup group) {
		new LoadLatestMomentTask(this, group).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Switches the default school; ChangeSchoolTask dismisses the dialog.
	 */
	final void updateDefaultSchool(TXSchool school) {
		LoadingDialog.show(getActivity(), 0);
		new ChangeSchoolTask(this, school).execute();
	}

	private void showLoading() {
		loadingProgressBar.setVisibility(View.VISIBLE);
	}

	final void hideLoading() {
		loadingProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Shows the unread notice count on the title bar and on the moment tab. Zero or less hides
	 * the badge.
	 */
	final void updateUnreadCount() {
		if (noticeCountView != null) {
			if (unreadCount > 0) {
				noticeCountView.setVisibility(View.VISIBLE);
				noticeCountView.setText(unreadCount > 99 ? "99+" : unreadCount + "");
			} else {
				noticeCountView.setVisibility(View.GONE);
			}
		}
		TXMainActivity.setMomentCount(unreadCount);
	}

	/**
	 * Reloads the schools into the popup list. A school's count is its unread messages in type-1
	 * sessions plus its unread notices; the current school shows 0.
	 */
	final void updateSchoolCounts() {
		int userId = UserSession.getInstance().user.getId();
		List<TXSchool> schools = TXDataManager.getInstance().getSchools(userId);
		for (TXSchool school : schools) {
			int count = 0;
			for (TXSession session : DataManager.getInstance().getSessions(userId, 1, school.schoolId)) {
				count += session.getHistoryMessageCount();
			}
			count += TXDataManager.getInstance().countUnread(userId, school.schoolId);
			school.newCount = school.schoolId.equals(UserSession.getInstance().schoolId) ? 0 : count;
		}
		schoolAdapter.replaceSchools(schools);
	}

	/**
	 * 切换学校: drops the school list below the title bar.
	 */
	final void showSchoolPopup() {
		updateSchoolCounts();
		if (schoolPopup == null) {
			View layout = LayoutInflater.from(getActivity()).inflate(LayoutIds.popup_change_school, null);
			ListView schoolList = (ListView) layout.findViewById(ResourceIds.school_list_view);
			schoolList.setAdapter(schoolAdapter);
			schoolList.setOnItemClickListener(new SchoolItemClickListener(this));
			schoolPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			schoolPopup.setOutsideTouchable(true);
			// A background drawable lets a touch outside dismiss the popup.
			schoolPopup.setBackgroundDrawable(new ColorDrawable(0));
		}
		schoolPopup.showAsDropDown(getView().findViewById(ResourceIds.layout_titlebar));
	}

	@Override
	public void onEnter() {
		unreadCount = TXDataManager.getInstance().countUnread(UserSession.getInstance().user.getId(),
				UserSession.getInstance().schoolId);
		updateUnreadCount();
	}

	@Override
	public void onReload() {
		showLoading();
		loadMomentsAsync();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Notices arrive on the secondary listeners, chat messages on the primary ones; the
		// school listeners also hear other schools. onDestroyView removes all three.
		messageManager = ((TXApplication) getActivity().getApplication()).getMessageSender();
		messageManager.addSecondaryListener(groupEventListener);
		messageManager.addListener(schoolMessageListener);
		messageManager.addSecondaryListener(schoolNoticeListener);
		return inflater.inflate(LayoutIds.layout_moment_list, container, false);
	}

	@Override
	public void onDestroyView() {
		messageManager.removeSecondaryListener(groupEventListener);
		messageManager.removeListener(schoolMessageListener);
		messageManager.removeSecondaryListener(schoolNoticeListener);
		if (schoolPopup != null && schoolPopup.isShowing()) {
			schoolPopup.dismiss();
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		TextView title = (TextView) view.findViewById(ResourceIds.titlebar_title_text);
		title.setText(ResourceIds2.moment);
		title.setOnClickListener(new ButtonClickListener(this));
		Button leftButton = (Button) view.findViewById(ResourceIds.titlebar_left_button);
		leftButton.setVisibility(View.GONE);
		Button noticeButton = (Button) view.findViewById(ResourceIds.titlebar_right_button);
		noticeButton.setText(ResourceIds2.notice_title);
		noticeButton.setOnClickListener(new NoticeClickListener(this));
		noticeCountView = (TextView) view.findViewById(ResourceIds.session_message_count_right);
		loadingProgressBar = (ProgressBar) view.findViewById(ResourceIds.loading_progressbar);

		schoolAdapter = new ChangeSchoolAdapter(getActivity());

		momentList = (XListView) view.findViewById(ResourceIds.groupListView);
		// The activities header shifts the group rows by getHeaderCount.
		TXMomentView activityView = new TXMomentView(getActivity(), 5);
		activityView.setTitleRes(ResourceIds2.community_action_title);
		momentList.addHeaderView(activityView);
		activityView.setListener(new GroupActivityListClickListener(this));
		momentAdapter = new GroupListAdapter2(getActivity());
		momentList.setAdapter(momentAdapter);
		momentList.setOnItemClickListener(new GroupItemClickListener(this));
		momentList.setPullLoadEnabled(false);
		momentList.setRefreshListener(new MomentFragmentListener(this));

		// The cached groups show at once; the server reload replaces them.
		groups = TXDataManager.getInstance().getGroups(UserSession.getInstance().user.getId(),
				UserSession.getInstance().schoolId);
		refreshData();
		onEnter();
		onReload();
	}
}
