/*
 * Shows nearby classmates as chat sessions: an "all" group session with id 0 at the top, one
 * session per nearby user with id equal to the negated user id, and, outside hotspot mode, help
 * entries after them. Sessions are merged from DataManager records and NearbyManager peers, and
 * network and message events reach the fragment through handlers and listeners that call
 * updateNearbyUsers, resetNearbyState, refresh and similar methods. onViewCreated depends on its
 * order of calls: loadNearbyState sets nearbyManager and hotspotMode, initSearchBar builds
 * navigationList and headerLayout, initSessionList adds that header, and registerListeners then
 * calls setWifiName, which uses navigationList. onEnter reloads and redraws the list, and
 * onDestroyView removes the listeners that onViewCreated and onEnter added.
 */
package com.cyvitec.library.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXBaseActivity;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXMessageActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.library.ui.SearchListener;
import com.cyvitec.library.ui.TXNavigationList;
import com.cyvitec.library.view.LinkClickMovement;
import com.cyvitec.library.view.ItemActionListener;
import com.cyvitec.library.view.OnChannelTurnListener;
import com.cyvitec.library.view.SwipeTouchListener;
import com.cyvitec.library.view.TXPullControlView;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.nearby.net.NetworkListener;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.ChannelSelector;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// 同校首界面 "附近同学界面"

public class TXTongXiaoFragment extends BaseFragment implements
		ItemActionListener ,NetworkListener{
	/**
	 * Set in loadNearbyState and used afterwards for peers, the SSID and network callbacks.
	 */
	NearbyManager nearbyManager;
	private MessageSender messageSender;

	/**
	 * Session list in display order. After loadSessionsFromDb, index 0 holds the id-0 "all"
	 * session, and list position p maps to index p - 1 because of the header view.
	 */
	List<TXSession> sessions;
	/**
	 * Adapter backing list: every session first, followed by the help items when not in hotspot
	 * mode.
	 */
	List<Object> listItems;
	private TextView sessionCountView;
	private ViewGroup rootView;
	private SessionListAdapter2 sessionAdapter;
	private SwipeTouchListener swipeTouchListener;
	private RelativeLayout headerLayout;

	private String wifiName;
	ImageLoader imageLoader;
	private TXNavigationList navigationList;
	SessionListAdapter2 searchAdapter;
	private RelativeLayout voiceCallTip;
	private ListView sessionListView;
	private TXPullControlView pullControlView;
	/**
	 * True when the nearby service has service info; it selects scope 4 instead of 2, hides the
	 * help items and skips the database unread count.
	 */
	boolean hotspotMode;
	private MessageSender2 voiceHelper;

	/**
	 * Created on first use and reused for the help, Wi-Fi and internet alert views.
	 */
	AlertDialog helpDialog = null;
	private List<HelpItem> helpItems;

	/**
	 * 构建帮助信息View
	 */
	private View buildHelpView(HelpItem item) {

		View view = LayoutInflater.from(getHostActivity()).inflate(
				LayoutIds.layout_help_info, null);
		TextView title = (TextView) view.findViewById(ResourceIds.help_title);
		title.getPaint().setFakeBoldText(true);
		title.setText(item.title);
		TextView content = (TextView) view.findViewById(ResourceIds.help_content);
		content.setText(item.getDetailRes());
		Button btn = (Button) view.findViewById(ResourceIds.exit_button);
		btn.setOnClickListener(new DismissWindowClickListener(this));

		return view;
	}

	/**
	 * A user with id 25 gives session id -25, type 2 and the user's nickname; null gives id 0,
	 * type 1 and the "nearby_all" text. indexID -1 marks a session not yet stored, which openChat
	 * checks.
	 */
	TXSession createSessionForUser(TXUser user) {
		int id = user != null ? -user.getId() : 0;
		String name = user != null ? user.getNickName() : AppConfig
				.getContext().getResources().getString(ResourceIds2.nearby_all);
		int type = user != null ? 2 : 1;
		int scopeType = hotspotMode ? 4 : 2;
		TXSession session = new TXSession();
		session.setId(id);
		session.setName(name);
		session.setSessionType(type);
		session.setScopeType(scopeType);
		session.setUserId(user == null ? 0 : user.getId());
		session.indexID = -1;
		return session;
	}

	/**
	 * 显示Dialog View
	 */
	void showDialogView(View view) {
		if (helpDialog == null) {
			helpDialog = new AlertDialog.Builder(getHostActivity()).create();
			helpDialog.setCanceledOnTouchOutside(true);
			helpDialog.setCancelable(true);
		}
		// show() installs the alert's own layout on first display, so the custom view is set
		// afterwards to replace it.
		helpDialog.show();
		helpDialog.setContentView(view);
	}

	/**
	 * 打开聊天室界面
	 */
	void openChat(TXSession session) {
		if (session != null) {
			// A negative indexID comes from createSessionForUser, so the record is written to the
			// database before the chat opens.
			if (session.indexID < 0) {
				DataManager.getInstance().insertSessionRecord(
						session,
				UserSession.getInstance().user.getId(),
				UserSession.getInstance().schoolId);
			}
			
			Intent intent = new Intent();
			intent.setClass(getHostActivity(), TXGroupsChatRoomActivity.class);
			intent.putExtra("session", session);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * With no network name, the alert bar is shown, the navigation list's title bar height grows
	 * by the alert height, and sessions without messages are dropped before the list is rebuilt.
	 */
	private void setWifiName(String name) {
		wifiName = name;
		Button btnName = (Button) rootView
				.findViewById(ResourceIds.titlebar_left_button);
		TextView alert = (TextView) rootView.findViewById(ResourceIds.wifi_alert);
		if (wifiName != null) {
			btnName.setText(wifiName);
			alert.setVisibility(View.GONE);
			navigationList.setTitleBarHeight((int) AppConfig.getContext()
					.getResources().getDimension(DimenResources.title_bar_height));
		} else {
			btnName.setText(ResourceIds2.wifi_none);
			alert.setVisibility(View.VISIBLE);
			navigationList
					.setTitleBarHeight((int)(AppConfig
							.getContext().getResources()
							.getDimension(DimenResources.title_bar_height)
							+ AppConfig
									.getContext()
									.getResources()
									.getDimension(
											DimenResources.wifi_alert_height)));
			removeInvalidSessions();
			refreshListItems();
		}
		updateWifiView();
		alert.setOnClickListener(new SettingsClickListener(this));
	}

	/**
	 * 更新未读消息数量 刷新界面
	 */
	void updateUnreadCount(List<TXSession> sessions) {
		// Example: sessions holding 3 and 2 history messages plus 4 unread database messages give
		// a badge of 4 and a main activity count of 9; in hotspot mode the badge count stays 0 and
		// is hidden.
		int totalCount = 0;
		for (TXSession session : sessions) {
			totalCount += session.getHistoryMessageCount();
		}

		int count = 0;
		if (!hotspotMode) { //非热点状态
			count = DataManager.getInstance().countUnreadMessages(
					1,
					UserSession.getInstance().user.getId());
			totalCount += count;

		}

		setSessionCount(count);
		TXMainActivity.setMessageCount(totalCount);
	}

	void showHelpItem(HelpItem item) {
		if (item != null) {
			showDialogView(buildHelpView(item));
		}
	}

	private int setSessionCount(int count) {
		if (count > 0) {
			sessionCountView.setVisibility(View.VISIBLE);
			sessionCountView.setText(count + "");
		} else {
			sessionCountView.setVisibility(View.GONE);
		}
		return count;
	}

	/**
	 * 查找sessions里的某项
	 * @param sessionID 会话ID 
	 * @return 会话对象 不存在为null
	 */
	final TXSession findSessionById(int sessionID) {
		// Locks on the list like updateNearbyUsers does, so a lookup does not run during that
		// method's additions.
		synchronized (sessions) {
			for (TXSession session : sessions) {
				if (session.getId() == sessionID) {
					return session;
				}
			}
		}
		return null;
	}

	/**
	 * 加载NearbyManager 判断热点状态
	 */
	private void loadNearbyState() {
		// Reuses the service returned by peekNearbyService and falls back to getNearbyService when
		// it returns null.
		nearbyManager = getApp().peekNearbyService();
		if (nearbyManager == null) {
			nearbyManager = getApp().getNearbyService();
		}
		hotspotMode = nearbyManager.getServiceInfo() != null;
		
		getApp().getVoiceCallManager().bindActivity(getHostActivity());
	}

	/**
	 *  注册监听 并显示当前网络名称
	 */
	private void registerListeners() {
		nearbyManager.startNearby(new NearbyUserCallback(this));
		nearbyManager.setNetworkCallback(this);
		
		voiceHelper = getApp().getNearbySender();
		voiceHelper.addListener( messageListener );
		 
		// In hotspot mode the name comes from the service info and messageSender is never set, so
		// later uses check it for null.
		if (hotspotMode) {
			setWifiName(nearbyManager.getServiceInfo().getSsid());
		} else {
			setWifiName(nearbyManager.getSsid());
			messageSender = getApp().getMessageSender();
			messageSender.addListener(messageListener);
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler userSessionHandler  = new UserSessionHandler( this);

	private MessageListener messageListener = new SessionMessageListener(this);
	
	/**
	 * 添加三条帮助信息
	 */
	private void initHelpItems() {
		// The three entries are appended after the sessions by refreshListItems.
		helpItems = new ArrayList<HelpItem>();
		helpItems.add(new HelpItem(HelpItemType.TXHelpItem_FindContacts,
				getHostActivity().getResources().getString(
						ResourceIds2.where_find_cyvitec)));
		helpItems.add(new HelpItem(HelpItemType.TXHelpItem_WhereCyviTec,
				getHostActivity().getResources().getString(
						ResourceIds2.where_cyvitec)));
		helpItems
				.add(new HelpItem(HelpItemType.TXHelpItem_I_Am_Coming,
						getHostActivity().getResources().getString(
								ResourceIds2.nearby_whole_school)));
	}

	final Activity getHostActivity() {
		return getActivity();
	}

	@SuppressLint("HandlerLeak")
  Handler reorderHandler = new SessionReorderHandler(this);

	private TXApplication getApp() {
		return (TXApplication) getActivity().getApplication();
	}

	/**
	 * 初始化同学列表窗口
	 */
	private void initSessionList() {
		// Must run after initSearchBar, because headerLayout is built there; the header is added
		// before setAdapter, as older ListView versions require.
		sessions = new ArrayList<TXSession>();
		listItems = new ArrayList<Object>();
		sessionAdapter = new SessionListAdapter2(this);
		sessionAdapter.setItems(listItems);
		
		sessionListView = (ListView) rootView
				.findViewById(ResourceIds.nearby_sessionlist);
		
		sessionListView.addHeaderView(headerLayout);
		sessionListView.setAdapter(sessionAdapter);
		sessionListView.setOnItemClickListener( new MixedItemClickListener( this)	);
		
		pullControlView = (TXPullControlView) rootView
				.findViewById(ResourceIds.pullcontrol_view);
		pullControlView.setListView(sessionListView);
		pullControlView.setListener(new OpenHotspotListener(this));

		swipeTouchListener = new SwipeTouchListener(sessionListView, this);
		swipeTouchListener.setDeleteText( getResources().getString( ResourceIds2.delete ));
		sessionListView.setOnTouchListener(swipeTouchListener);
		sessionListView.setOnScrollListener(swipeTouchListener
				.getScrollListener());

		// Pull control is tied to swiping only outside hotspot mode.
		if (hotspotMode) {
			sessionListView.setBackgroundResource(DrawableIds.hotspot_bg);
		} else {
			sessionListView.setBackgroundResource(DrawableIds.nearby);
			swipeTouchListener.setPullControlView(pullControlView);
		}

	}

	@SuppressLint("DefaultLocale")
	SearchListener searchListener = new SessionSearchListener(this);
	
	/**
	 * 初始化搜索窗口 以及列表头部信息
	 */
	@SuppressWarnings("deprecation") 
	private void initSearchBar() {

		// Margins are raw pixels, not scaled by density.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int) getResources().getDimension(
						DimenResources.search_bar_height));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layoutParams.leftMargin = 15;
		layoutParams.rightMargin = 15;

		navigationList = new TXNavigationList(getHostActivity());
		navigationList.setAnimatedView(rootView);
		navigationList.setLayoutParams(layoutParams);

		searchAdapter = new SessionListAdapter2(this);
		// Empty until a search supplies results.
		searchAdapter.setItems(null);

		navigationList.setSearchAdapter(searchAdapter, new SessionItemClickListener(this ) );
		navigationList.setResultListener(searchListener);
		navigationList.setDeleteText( getResources().getString(ResourceIds2.delete_chat));

		headerLayout = new RelativeLayout(getHostActivity());
		headerLayout.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				));

		RelativeLayout layout = new RelativeLayout(getHostActivity());
		layout.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int) getResources().getDimension(
						DimenResources.search_bar_container_height)));
		layout.setBackgroundColor(getResources().getColor(
				ColorResources.persenalspace_fuctionbar_bg_color));
		// This id is the anchor for the BELOW rule that places voiceCallTip under the search bar.
		layout.setId(100);
		layout.addView(navigationList);
		headerLayout.addView(layout);
		
		voiceCallTip = (RelativeLayout) LayoutInflater.from(getHostActivity()).inflate(LayoutIds.layout_voicecall_item, null);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				(int) getResources().getDimension(
						DimenResources.voicecall_tip_height)

		);
		layoutParam.addRule(RelativeLayout.BELOW, 100);
		voiceCallTip.setLayoutParams(layoutParam);
		voiceCallTip.setOnClickListener(new VoiceCallClickListener(this ));
		headerLayout.addView(voiceCallTip);

	}

	/**
	 * Removes the current user's scope-4 sessions, the scope used in hotspot mode.
	 */
	private void clearHotspotSessions() {
		DataManager.getInstance().deleteSessionsByScope( 4,
				UserSession.getInstance().user.getId());
	}

	private void initTitleBar() {
		RelativeLayout title = (RelativeLayout) rootView
				.findViewById(ResourceIds.layout_titlebar);
		title.setBackgroundColor(getResources().getColor(
				ColorResources.neaby_titlebar_color));
		TextView titleText = (TextView) rootView
				.findViewById(ResourceIds.titlebar_title_text);
		Button leftButton = (Button) rootView
				.findViewById(ResourceIds.titlebar_left_button);
		leftButton.setText("");
		Button rightButton = (Button) rootView
				.findViewById(ResourceIds.titlebar_right_button);
		rightButton.setText("");
		sessionCountView = (TextView) rootView
				.findViewById(ResourceIds.session_message_count_right);
		

		// In hotspot mode the left button shows the hotspot SSID and the right button opens a menu
		// instead of going outside the school.
		if (hotspotMode) { // 热点状态下重新设置参数
			title.setBackgroundColor(getResources().getColor( ColorResources.hotspot_titlebar_color));
			titleText.setText(ResourceIds2.nearby_hotspot );
			leftButton.setText(nearbyManager.getServiceInfo().getSsid());
			leftButton.setOnClickListener(new NoOpClickListener(this));
			rightButton.setBackgroundResource( DrawableIds.hotspot_more );
			rightButton.setCompoundDrawables(null, null, null, null);
			rightButton.setOnClickListener(new MoreMenuClickListener(this));
		} else {
			titleText.setText(ResourceIds2.nearby);
			leftButton
					.setOnClickListener( new PrimaryActionClickListener(this));
			Drawable d = getResources()
					.getDrawable(DrawableIds.enter);

			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			rightButton.setBackgroundResource( 0 );
			rightButton.setCompoundDrawables(null, null, d, null);
			rightButton.setText( ResourceIds2.outside_school);
			rightButton.setOnClickListener(new RefreshClickListener(this));
		}
	}

	private View wifiView = null;

	/**
	 * Does nothing until createWifiView has inflated the view.
	 */
	private void updateWifiView() {
		if (wifiView != null) {
			TextView title = (TextView) wifiView.findViewById(ResourceIds.wifi_status);
			TextView name = (TextView) wifiView.findViewById(ResourceIds.wifi_ssid);
			title.getPaint().setFakeBoldText(true);
			name.getPaint().setFakeBoldText(true);
			if (wifiName != null) {
				title.setText(ResourceIds2.wifi_connected);
				name.setText(wifiName);
				name.setVisibility(View.VISIBLE);
			} else {
				title.setText(ResourceIds2.wifi_disconnect);
				name.setVisibility(View.GONE);
			}
			wifiView.invalidate();
		}
	}

	final View createWifiView() {
		wifiView = LayoutInflater.from(getHostActivity()).inflate(
				LayoutIds.layout_wifi_info, null);
		updateWifiView();
		TextView clickText = (TextView) wifiView.findViewById(ResourceIds.wifi_click);
		clickText.getPaint().setFakeBoldText(true);
		String status = getHostActivity().getResources().getString(
				ResourceIds2.wifi_click);
		SpannableString sp = new SpannableString(status);
		// The span covers string indexes 2 to 5, so the wifi_click text needs at least 6
		// characters or setSpan throws.
		sp.setSpan(new SettingsLinkSpan(this), 2, 6,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		clickText.setText(sp);
		clickText.setMovementMethod(LinkClickMovement.getInstance());

		Button btn = (Button) wifiView.findViewById(ResourceIds.exit_button);
		btn.setOnClickListener( new DismissPopupClickListener(this));
		return wifiView;
	}
	
	/**
	 * 提示是否打开INTERNET提示框
	 */
	final void showInternetAlertIfNeeded(){
		SharedPreferences pref = AppConfig.getContext().getSharedPreferences( "cyvitec" , Context.MODE_PRIVATE);
		// Shows the alert while the stored flag is false, its default; once it is true, the
		// message page opens directly.
		if ( ! pref.getBoolean(  "show_internet_alert" , false)	){
			showDialogView(createInternetAlertView());
		}else{
			openMessageActivity();
		}
	}
	
	/**
	 * 创建是否启动互联网 提示界面
	 * @return View
	 */
	private View createInternetAlertView(){
		View layout = LayoutInflater.from(getHostActivity()).inflate(
				LayoutIds.layout_internet_info, null);
		CheckBox checkBox = (CheckBox) layout.findViewById(ResourceIds.internet_info_checkbox);
		Button enterBtn = (Button) layout.findViewById(ResourceIds.internet_info_enter_button);
		enterBtn.setOnClickListener(new InternetAlertConfirmListener(this, checkBox ));
		return layout;
	}
	

	/**
	 * 打开互联网消息页面
	 */
	final void openMessageActivity(){
		Intent intent = new Intent();
		intent.setClass(getHostActivity(), TXMessageActivity.class);
		// a file shared to the app (TXApplication.getSharedFilePath) goes on to the chosen contacts
		intent.putExtra("SharedFile", true);
		getHostActivity().startActivity(intent);
	}
	
	/**
	 * 删除无效的session
	 * 从当前用户会话列表删除没有消息记录的会话（全体会话除外）
	 */
	final void removeInvalidSessions(){
		// Iterates a copy so that removing from sessions does not break the loop; the id-0 "all"
		// session is never removed, and each removed session's messages are deleted from the
		// database too.
		if (UserSession.getInstance().user != null) {
			ArrayList<TXSession> clone = new ArrayList<TXSession>();
			clone.addAll(sessions);
			for (TXSession s : clone) {
				if (s.getId() != 0 && s.lastMessageDate <= 0) {
					sessions.remove(s);
					int ownerID = UserSession.getInstance().user.getId();
					DataManager.getInstance()
							.removeMessages(s.indexID,
									-s.getId(),ownerID);
				}
			}
		}
	}

	/**
	 * Rebuilds the shared list in place, so the adapter keeps the same list object.
	 */
	final void refreshListItems() {
		listItems.clear();
		listItems.addAll(sessions);
		if (!hotspotMode) {
			listItems.addAll(helpItems);
		}
		sessionAdapter.setItems(listItems);
		sessionAdapter.notifyDataSetChanged();
	}

	final void refreshSessions() {
		refreshListItems();
		updateUnreadCount(sessions);
	}
	/**
	 * 从数据库 加载session
	 */
	final void loadSessionsFromDb() {
		// Merges database sessions into the list: a loaded session replaces an existing one with
		// the same id at its index, or is appended. It is kept only if it has messages or its user
		// is still nearby. Example: stored session -5 with no messages and user 5 gone is dropped
		// from the list and its messages deleted.
		List<TXSession> loadedSessions = DataManager
				.getInstance()
				.getSessions(
				UserSession.getInstance().user.getId(),
				hotspotMode ? 4 : 2,
				UserSession.getInstance().schoolId);

		for (TXSession session : loadedSessions) {
			TXSession oldSession = findSessionById(session.getId());
			int group = sessions.size();
			if (oldSession != null) {
				group = sessions.indexOf(oldSession);
				sessions.remove(oldSession);
			}
			Boolean hasHistory = session.lastMessageDate > 0;
			Boolean inTX = hasSessionOrAll(-session.getId());
			if (hasHistory  || inTX ) {
				if ( session.getSessionType() != 1){
					TXUser user = findUser( -session.getId() );
					// Keeps user sessions' names in step with the peer's current nickname.
					if (user != null && ! session.getName().equals( user.getNickName() )){
						session.setName( user.getNickName() );
					}
				}
				
				sessions.add(group, session);
			}else{
				DataManager.getInstance().removeMessages(
						session.indexID, -session.getId(),
						UserSession.getInstance().user.getId());
				
			}
		}

		// 插入全部聊天
		TXSession session = findSessionById(0);
		if (session != null) {
			sessions.remove(session);
		} else {
			session = createSessionForUser(null);
		}
		sessions.add(0, session);
	}
	@SuppressLint("HandlerLeak")
	private Handler hotspotHandler = new HotspotStateHandler(this);
	/**
	 * Stops network callbacks to this fragment before switching to the hotspot page.
	 */
	final void openHotspotPage(){
		nearbyManager.removeNetworkCallback(this);
		((TXBaseActivity) getHostActivity()).openHotspotSessions();
	}

	final void exitToMain(){
		nearbyManager.removeNetworkCallback(this);
		clearHotspotSessions();
		((TXBaseActivity) getHostActivity()).openMainActivity();
	}
	

	@SuppressLint("HandlerLeak")
	private Handler hotspotSyncHandler = new HotspotStateSyncHandler(this);

	/**
	 * Id 0 is the "all" session, which has no peer, so null is returned without asking the
	 * manager.
	 */
	public TXUser findUser(long id) {
		TXUser user = null;
		if (id != 0) {
			user = nearbyManager.findPeer(id);
		}
		return user;
	}

	
	OnChannelTurnListener channelTurnListener = new ScrollListener(this);
	@Override
	public void onEnter() {
		
		super.onEnter();
		updateVoiceCallVisibility();
		
		pullControlView.show();
		if ( voiceHelper != null){
			voiceHelper.addListener(messageListener);
		}  
		if (messageSender != null) {
			messageSender.addListener(messageListener);
		}
		// Reloads on every entry, because sessions may have changed while the fragment was away.
		loadSessionsFromDb();
		refreshSessions();
	}

	@Override
	public void onDeleteClicked(AdapterView<?> parent, View view,
			int position, long id, boolean isOptionList) {
		// Position 0 is the header row, hence position - 1. Only sessions with messages are
		// deleted; an empty replacement is put back if the user is still nearby or the row was the
		// "all" session, otherwise the row disappears.
		TXSession session = sessions.get(position - 1 );
		if (session.lastMessageDate != 0) {
			TXUser user = UserSession.getInstance().user;
			DataManager.getInstance().removeMessages(session.indexID,
					-session.getId(),user.getId());
			sessions.remove(position - 1);
			TXUser newUser = findUser( -session.getId());
			if (newUser != null || position - 1 == 0) {
				sessions.add(position - 1, createSessionForUser(newUser));
			}
			refreshSessions();
		}
	}

	@Override
	public void onCommentClicked(AdapterView<?> parent, View view,
			int position, long id, boolean isOptionList) {
		
	}
	/**
	 * 如果网络断开 发送刷新列表信息
	 */
	@Override
	public void onNetworkDown(boolean isWifi) {
		// The work is handed to a handler, and only while the fragment is attached.
		if (isAdded()) {
			hotspotHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onNetworkUp(boolean isWifi) {
		if (isAdded()) {
			hotspotSyncHandler.sendEmptyMessage(0);
			AppUtils.refreshChannel( false ); //刷新频道
		}
	}

	@Override
	public boolean canSwipe(int position) {
		boolean canSwipe;
		// Position 0 is the header, and help items cannot be swiped; a session can be swiped only
		// if it has a message date.
		if (position == 0) {
			canSwipe = false;
		} else {
			Object item = listItems.get(position - 1 );
			if (item instanceof HelpItem) {
				canSwipe = false;
			} else {
				TXSession session = (TXSession) item;
				canSwipe = session.lastMessageDate != 0 ;
			}
		}
		return canSwipe;
	}
	
	public Boolean hasSessionOrAll( int userId){
		//0表示全体 一定存在
		if ( userId == 0 ){
			return true;
		}else {
			return findUser(userId)==null ? false : true;
		}	
	}

	@Override
	public void onNetworkChanged() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.layout_nearby, container, false);
	}

	@Override
	public void onDestroyView() {
		if ( voiceHelper != null){
			voiceHelper.removeListener( messageListener);
		}
		if (messageSender != null) {
			messageSender.removeListener(messageListener);
		}
		// Sessions without messages are removed, with their database messages, when the view goes
		// away.
		removeInvalidSessions();
		nearbyManager.removeNetworkCallback(this);
		ChannelSelector.getInstance().removeListener( channelTurnListener );
		super.onDestroyView();
	}

	public void updateVoiceCallVisibility(){
		
		if ( getApp().getVoiceCallManager().isActive() ){
			voiceCallTip.setVisibility(View.VISIBLE);
		}else{
			voiceCallTip.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新列表: reloads the sessions from the database, rebuilds the list and unread counts, and
	 * shows or hides the voice call tip.
	 */
	public void refresh() {
		loadSessionsFromDb();
		refreshSessions();
		updateVoiceCallVisibility();
	}

	/**
	 * 更新附近用户: each listed user without a session gets a new empty one. Null means no user is
	 * near any more, so sessions without messages are dropped. The Wi-Fi name is shown again when
	 * users are listed.
	 */
	final void updateNearbyUsers(Collection<TXUser> users) {
		if (users == null) {
			removeInvalidSessions();
		} else {
			synchronized (sessions) {
				for (TXUser user : users) {
					if (findSessionById(-user.getId()) == null) {
						sessions.add(createSessionForUser(user));
					}
				}
			}
			setWifiName(nearbyManager.getSsid());
		}
		refreshSessions();
	}

	/**
	 * The network is gone: no Wi-Fi name, and the alert bar is shown.
	 */
	final void resetNearbyState() {
		setWifiName(null);
	}

	/**
	 * A call over the lost network has ended, so the voice call tip follows the call state.
	 */
	final void updateHotspotView() {
		updateVoiceCallVisibility();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		rootView = (ViewGroup) view;
		imageLoader = new ImageLoader(getActivity());
		// Starts with no network name until registerListeners sets it.
		wifiName = null;
		loadNearbyState();
		initHelpItems();
		initTitleBar();
		initSearchBar();
		initSessionList();
		registerListeners();
		// Hotspot sessions stored earlier are removed each time this view is created.
		clearHotspotSessions();
		
		AppConfig.finishOthers( getActivity() ); 
		
		ChannelSelector.getInstance().addListener( channelTurnListener );
	}

}
