package com.cyvitec.library.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.library.view.OnSwitchCheckedListener;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.requests.TXGetMyCoinsRequest;
import com.cyvitec.service.responses.TXGetMyCoinsResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.image.ImageLoader;

/**
 * The "me" page: profile, school, unread badge, coins, cache size and voice/vibration switches.
 */
public class TXConfigurationFragment extends BaseFragment{
	
	private ImageLoader avatarLoader;
	private MessageManager messageManager;
	
	long coins;
	private int unreadCount=0;
	
	TXUser user;
	ImageView photoView;
	private ImageView coinsNewFlag;
	Button logoutButton, aboutButton, momentButton, activityButton, groupButton, fileButton;
	RelativeLayout schoolLayout,coinsLayout,infoLayout,clearCacheLayout,favoriteLayout;
	TextView coinsNumView, cacheSizeView, nowSchoolView;
    private TextView titleView, usernameView, nicknameView, schoolNameView, schoolNewCountView;
    private ProgressBar loadingProgressBar;
	
	TXSwitchButton voiceSwitch,vibrationSwitch;
	
	View.OnClickListener clickListener = new ConfigurationClickListener(this);
	@SuppressLint(value="HandlerLeak")
	Handler handler = new LogoutHandler(this);
	OnSwitchCheckedListener switchListener = new VoiceVibrateSwitchListener(this);
	
	MessageListener schoolNoticeListener = new SchoolChangedListener(this, true);
	MessageListener schoolMessageListener = new SchoolChangedCallback(this, true);
	
	/**
	 * Looks up every view and wires the shared click and switch listeners. It must run before
	 * refreshUserInfo, which writes to these views.
	 */
	private void initViews (View view) {
		nicknameView = (TextView) view.findViewById(ResourceIds.me_nickname);
		usernameView = (TextView) view.findViewById(ResourceIds.me_username);
		cacheSizeView = (TextView) view.findViewById(ResourceIds.me_cache_size);
		photoView = (ImageView) view.findViewById(ResourceIds.me_photo);
		
		infoLayout = (RelativeLayout) view.findViewById(ResourceIds.me_infomation_layout);
		clearCacheLayout = (RelativeLayout) view.findViewById(ResourceIds.me_clear_cache);
		aboutButton = (Button) view.findViewById(ResourceIds.me_about_cyvitec);
		logoutButton = (Button) view.findViewById(ResourceIds.configure_logout_button);
		momentButton = (Button) view.findViewById(ResourceIds.me_moment);
		activityButton = (Button) view.findViewById(ResourceIds.me_activity);
		groupButton = (Button) view.findViewById(ResourceIds.me_group);
		favoriteLayout = (RelativeLayout) view.findViewById(ResourceIds.me_favorite);
		fileButton = (Button) view.findViewById(ResourceIds.me_file);
		
		TextView voiceDescView = (TextView) view.findViewById(ResourceIds.me_voice_vibration_desc);
		ApplicationInfo applicationInfo = null;
		PackageManager pm = null;
		String applicationName = "";
		try {
			pm = getActivity().getApplicationContext().getPackageManager();
			applicationInfo = pm.getApplicationInfo(getActivity().getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e) {
		}
		// The app label is formatted into both the voice/vibration description and the about
		// button text.
		applicationName = (String)pm.getApplicationLabel(applicationInfo);
		voiceDescView.setText(String.format(getActivity().getString(ResourceIds2.me_voice_vibration_desc), applicationName));
		voiceSwitch = (TXSwitchButton) view.findViewById(ResourceIds.me_message_voice);
		vibrationSwitch = (TXSwitchButton) view.findViewById(ResourceIds.me_message_vibration);
		aboutButton.setText(String.format(getActivity().getString(ResourceIds2.me_about_cyvitec), applicationName));
		coinsLayout = (RelativeLayout) view.findViewById(ResourceIds.me_coins);
		coinsNewFlag = (ImageView) view.findViewById(ResourceIds.me_coins_new_flag);
		coinsNumView = (TextView) view.findViewById(ResourceIds.me_coins_num);
		
		schoolLayout = (RelativeLayout) view.findViewById(ResourceIds.me_school);
		schoolNewCountView = (TextView) view.findViewById(ResourceIds.me_school_new_count);
		schoolNameView = (TextView) view.findViewById(ResourceIds.me_school_name);
		
		nowSchoolView = (TextView) view.findViewById(ResourceIds.me_now_school);
		
		photoView.setOnClickListener(clickListener);
		infoLayout.setOnClickListener(clickListener);
		clearCacheLayout.setOnClickListener(clickListener);
		aboutButton.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
		momentButton.setOnClickListener(clickListener);
		activityButton.setOnClickListener(clickListener);
		favoriteLayout.setOnClickListener(clickListener);
		groupButton.setOnClickListener(clickListener);
		fileButton.setOnClickListener(clickListener);
		coinsLayout.setOnClickListener(clickListener);
		schoolLayout.setOnClickListener(clickListener);
		nowSchoolView.setOnClickListener(clickListener);
		voiceSwitch.setListener(switchListener);
		vibrationSwitch.setListener(switchListener);
	}
	
	/**
	 * Starts a CacheSizeTask with argument 0.
	 */
	final void refreshCacheSize() {
		new CacheSizeTask(this).execute(0);
	}
	
	/**
	 * Needs avatarLoader, loadingProgressBar and the views from initViews, all of which are set in
	 * onViewCreated. onEnter must therefore not come before that.
	 */
	private void refreshUserInfo () {
		user = UserSession.getInstance().user;
		nicknameView.setText(user.getPersonNickname());
		usernameView.setText(user.getName());
		// Both flags are read from the "cyvitec" preferences and default to true when unset.
		SharedPreferences preference = getActivity().getSharedPreferences("cyvitec", Context.MODE_PRIVATE);
		boolean voiceSwitchStatus = preference.getBoolean("message_voice_switch", true);
		boolean vibrateSwitchStatus = preference.getBoolean("message_vibrate_switch", true);
		// Each switch is set to the negation of its stored flag, so a checked switch corresponds
		// to a stored false.
		voiceSwitch.setChecked(!voiceSwitchStatus);
		vibrationSwitch.setChecked(!vibrateSwitchStatus);
		if (UserSession.getInstance().hasSchool()) {
			String schoolName = TXDataManager.getInstance().getSchool(UserSession.getInstance().schoolId,UserSession.getInstance().user.getId()).schoolName;
			schoolNameView.setText(schoolName);
			nowSchoolView.setText(schoolName);
			nowSchoolView.setVisibility(View.VISIBLE);
		} else {
			nowSchoolView.setVisibility(View.GONE);
		}
		avatarLoader.displayWithSize(photoView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon,0,0);
		refreshCacheSize();
		loadCoins();
		refreshUnreadCount();
		
	}
	
	/**
	 * The unread total is the history message count over type-1 sessions of the other schools,
	 * plus their group count.
	 */
	final void refreshUnreadCount() {
		int notificationCount = 0;
		List<TXSession> sessions = DataManager.getInstance().getSessionsExcludingSchool(UserSession.getInstance().user.getId(),1, UserSession.getInstance().schoolId);
		for (TXSession item : sessions) {
			notificationCount += item.getHistoryMessageCount();
		}

		int groupUnreadCount=TXDataManager.getInstance().countUnreadOtherSchools(UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
		unreadCount=notificationCount+groupUnreadCount;
		
		// The badge view is null until initViews runs. The badge is hidden at 0 or below and shows
		// "99+" above 99: for 150 it shows "99+", while the main activity still gets the raw 150.
		if (schoolNewCountView != null) {
			if (unreadCount == 0 || unreadCount < 0) {
				schoolNewCountView.setVisibility(View.GONE);
			} else {
				schoolNewCountView.setVisibility(View.VISIBLE);
				if (unreadCount > 99) {
					schoolNewCountView.setText("99+");
				} else {
					schoolNewCountView.setText(unreadCount+"");
				}
			}
		}
		TXMainActivity.setMeCount(unreadCount);
	}
	
	/**
	 * The loading dialog is shown before the local logout. The follow-up check then runs in
	 * UserCheckRunnable on a separate thread.
	 */
	final void logout() {
		LoadingDialog.show(logoutButton.getContext(), 0);
		AppUtils.logout(getActivity());
		new Thread(new UserCheckRunnable(this)).start();
	}
	
	/**
	 * On success, returns 0 and stores the balance in coins. On a null response, a non-OK result
	 * or ServiceException, returns 1 and leaves coins unchanged.
	 */
	final int fetchCoins() {
		int errCode = 0;
		try {
			TXGetMyCoinsRequest request = new TXGetMyCoinsRequest();
			request.setUserId(UserSession.getInstance().user.getId());
			request.setType(0);
			request.setTargetSchoolId(UserSession.getInstance().schoolId);
			request.setLastTime(null);
			request.setPageSize(20);
			TXGetMyCoinsResponse response = ServiceApi.selectMyCoins(request);
			if(response != null && response.resultOK()){
				coins = response.getBalance();
			}else{
				errCode = 1;
			}
		} catch (ServiceException e) {
			errCode = 1;
			e.printStackTrace();
		}
		return errCode;
	}
	
	private void loadCoins() {
		AsyncTask<Void, Integer, Integer> task = new ConfigCountTask(this);
		showLoading();
		// THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing behind tasks
		// started with execute(), such as CacheSizeTask, which use the serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void showLoading() {
		loadingProgressBar.setVisibility(View.VISIBLE);
	}
	
	final void hideLoading() {
		loadingProgressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onEnter() {
		refreshUserInfo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The session helper belongs to the application, so the listeners added here stay
		// registered until onDestroyView removes them. Keep the add and remove calls paired.
		messageManager = ((TXApplication) getActivity().getApplication()).getMessageSender();
		messageManager.addListener(schoolMessageListener);
		messageManager.addSecondaryListener(schoolNoticeListener);
		return inflater.inflate(LayoutIds.layout_configuration,container,false);
	}
	
	@Override
	public void onDestroyView() {
		messageManager.removeSecondaryListener(schoolNoticeListener);
		messageManager.removeListener(schoolMessageListener);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// avatarLoader and loadingProgressBar must be set, and initViews must run, before
		// refreshUserInfo, which uses all of them.
		avatarLoader = new ImageLoader(getActivity());
		TextView title = (TextView) view.findViewById(ResourceIds.titlebar_title_text);
		Button leftButton = (Button) view.findViewById(ResourceIds.titlebar_left_button);
		Button rightButton = (Button) view.findViewById(ResourceIds.titlebar_right_button);
		
		title.setText(ResourceIds2.me);
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		
		loadingProgressBar=(ProgressBar) view.findViewById(ResourceIds.loading_progressbar);
		
		initViews (view);
		refreshUserInfo();
		refreshCacheSize();
	}
	
}
