/*
 * Runs the main five-tab screen. onCreate builds a TabHost with moment, groups, add, message and
 * me tabs, starts the guard and message services, checks for a signed-in user, and settles on the
 * moment tab. While building the tab indicators it keeps the badge views in static fields, so the
 * static count and flag setters can update badges from other code while this activity lives.
 * enterTab tells the fragment behind a tab that it was entered and can reload it; onNewIntent
 * combines it with selectTab to bring the user back to the main tabs.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.fragment.BaseFragment;
import com.cyvitec.library.fragment.TXTongXiaoFragment;
import com.cyvitec.model.TXFiles;
import com.cyvitec.pro.guard.TXGuardService;
import com.cyvitec.service.responses.VerifyLogonStatusResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.web.service.TXMessageService;

import java.io.File;
import java.lang.reflect.Field;

public class TXMainActivity extends TXBaseActivity {
	private TabHost tabHost;

	// Tab tag
	private static final String TAB_MOMENT = "TAB1";
	/**
	 * Tags map to TabHost indices in the order onCreate adds the tabs: moment 0, groups 1, add 2,
	 * message 3, me 4.
	 */
	private static final String TAB_GROUPS = "TAB2";
	private static final String TAB_ADD = "TABADD";
	private static final String TAB_MESSAGE = "TAB3";
	private static final String TAB_ME = "TAB4";

	private int currentTabIndex;
	/**
	 * Set by readStatusBarHeight; keeps its previous value, 0 at first, if the lookup fails.
	 */
	public static int statusBarHeight = 0;
	/**
	 * Holds the last tab tag recorded by enterTab, which entering the add tab never overwrites, so
	 * the add tab can switch back to it.
	 */
	private String currentTabTag = "";

	/**
	 * These static views belong to whichever instance built the indicators; onDestroy clears them
	 * for that instance.
	 */
	private static TextView momentCountText;
	private static TextView messageCountText;

	private static TextView meCountText;

	private static ImageView newFlagImage;

	private TXFiles files;
	VerifyLogonStatusResponse logonStatus;
	private ServiceConnection serviceConnection = new MainServiceConnection(this);

	/**
	 * Called at the end of onResume, so every resume with a shared file path ends on the message tab.
	 */
	private void showMessageTabForSharedFile() {
		TXApplication app = (TXApplication) getApplication();
		if (app.getSharedFilePath() != null) {
			selectTab(TAB_MESSAGE);
		}
	}

	/**
	 * Sets the count shown on the message tab.
	 */
	public static void setMessageCount(int count) {
		if (messageCountText != null) {
			// Any positive count is shown: 5 shows "5", 150 shows "99+", and 0 or a negative count
			// hides the badge.
			if (count != 0 && count >= 0) {
				messageCountText.setVisibility(View.VISIBLE);
				if (count > 99) {
					messageCountText.setText("99+");
				} else {
					messageCountText.setText(count + "");
				}
			} else {
				messageCountText.setVisibility(View.GONE);
			}
		}
	}

	@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
	Handler handler = new MainActivityHandler(this);

	/**
	 * Each tag finds its fragment by the tab's fragment id, calls onEnter, and calls onReload when
	 * reLoadServer is true. currentTabTag takes the TabHost's current tag, not the tag passed in,
	 * so onResume entering the message tab while moment is showing records moment.
	 */
	void enterTab(String tag, boolean reLoadServer) {
		
		BaseFragment baseFragment = null;
		if (TAB_MESSAGE.equals(tag)) {
			baseFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.tab3_fragment);
			
			currentTabTag = tabHost.getCurrentTabTag();
		} else if (TAB_MOMENT.equals(tag)) {
			baseFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.tab1_fragment);
			currentTabTag = tabHost.getCurrentTabTag();
		} else if (TAB_GROUPS.equals(tag)) {
			baseFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.tab2_fragment);
			currentTabTag = tabHost.getCurrentTabTag();
		} else if (TAB_ME.equals(tag)) {
			baseFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.tab4_fragment);
			currentTabTag = tabHost.getCurrentTabTag();
		} else if (TAB_ADD.equals(tag)) {
			baseFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.tabmid_fragment);
		}
		
		if (baseFragment != null) {
			baseFragment.onEnter();
			if (reLoadServer) {
				baseFragment.onReload();
			}
		}

		if (!TAB_ADD.equals(tag)) {
			currentTabTag = tabHost.getCurrentTabTag();
		} else {
			// Entering the add tab switches back to the last recorded tab; if none was recorded
			// yet, the empty tag matches nothing and no switch happens.
			selectTab(currentTabTag);
		}
	}

	/**
	 * The new flag appears only while the moment count is hidden. Nothing changes while the
	 * static views are not built.
	 */
	public static void setNewFlagVisible(boolean isVisible) {
		if (momentCountText == null || newFlagImage == null) {
			return;
		}
		if (isVisible == true) {
			if (momentCountText.getVisibility() == View.GONE) {
				newFlagImage.setVisibility(View.VISIBLE);
			}
		} else {
			newFlagImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the resource id of the platform's status_bar_height through reflection on the internal
	 * R$dimen class, then converts that dimension to pixels. Any failure is printed and ignored.
	 */
	private void readStatusBarHeight() {
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Sets the count shown on the moment tab.
	 */
	public static void setMomentCount(int count) {
		if (momentCountText != null) {
			if (count != 0 && count >= 0) {

				// Showing a count hides the new flag, so together with setNewFlagVisible the flag
				// and the moment count are not visible at once.
				newFlagImage.setVisibility(View.GONE);
				momentCountText.setVisibility(View.VISIBLE);
				if (count > 99) {
					momentCountText.setText("99+");
				} else {
					momentCountText.setText(count + "");
				}
			} else {

				momentCountText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Unknown tags, including an empty one, leave the current tab unchanged.
	 */
	private void selectTab(String tag) {
		if (TAB_MOMENT.equals(tag)) {
			tabHost.setCurrentTab(0);
		} else if (TAB_GROUPS.equals(tag)) {
			tabHost.setCurrentTab(1);
		} else if (TAB_ME.equals(tag)) {
			tabHost.setCurrentTab(4);
		} else if (TAB_MESSAGE.equals(tag)) {
			tabHost.setCurrentTab(3);
		} else if (TAB_ADD.equals(tag)) {
			tabHost.setCurrentTab(2);
		}
	}

	public static void setMeCount(int count) {
		if (meCountText != null) {
			// Same rule as the other counters: only positive counts show, capped at "99+".
			if (count != 0 && count >= 0) {

				meCountText.setVisibility(View.GONE);
				meCountText.setVisibility(View.VISIBLE);
				if (count > 99) {
					meCountText.setText("99+");
				} else {
					meCountText.setText(count + "");
				}
			} else {

				meCountText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A resTitle of -1 leaves the label unset, which the add tab uses. Only the moment, message
	 * and me tabs store a badge view; the groups tab has none.
	 */
	public View createTabIndicator(int resTitle, int resIcon, String tabTag) {

		RelativeLayout tabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabhost_button_layout, null);

		ImageView imgView = (ImageView) tabView.findViewById(R.id.tab_button_img);
		imgView.setBackgroundResource(resIcon);

		TextView text = (TextView) tabView.findViewById(R.id.tab_button_text);
		if (resTitle != -1)
			text.setText(resTitle);

		if (tabTag != null) {
			if (tabTag.equals(TAB_MOMENT)) {
				momentCountText = (TextView) tabView.findViewById(R.id.tab_count_text);

				newFlagImage = (ImageView) tabView.findViewById(R.id.tab_new_flag);
				// The moment count starts visible, so setNewFlagVisible cannot show the flag until
				// setMomentCount with 0 or less hides the count.
				momentCountText.setVisibility(View.VISIBLE);
			} else if (tabTag.equals(TAB_MESSAGE)) {
				messageCountText = (TextView) tabView.findViewById(R.id.tab_count_text);
				messageCountText.setVisibility(View.VISIBLE);
			} else if (tabTag.equals(TAB_ADD)) {
				// The add tab hides its label and stretches its icon to fill the indicator.
				text.setVisibility(View.GONE);
				imgView.setTag(true);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);				
				imgView.setLayoutParams(p);	
			} else if (tabTag.equals(TAB_ME)) {
				meCountText = (TextView) tabView.findViewById(R.id.tab_count_text);
				meCountText.setVisibility(View.VISIBLE);
			}
		}

		return tabView;
	}

	@Override
	public void checkRelogon() {		
		// After the base check, the moment fragment is told it has been exited.
		super.checkRelogon();
		
		BaseFragment baseFragment = (BaseFragment) getFragmentManager().findFragmentById(R.id.tab1_fragment);
		if(baseFragment != null) {
			baseFragment.onExit();
		}
	}
	
	@Override
	public void finish() {
		// The message service is stopped here and again in onDestroy.
		stopService(new Intent(this, TXMessageService.class));
		super.finish();
	}

	@Override
	public void onCallCancelled() {		
		super.onCallCancelled();
		// Every ended call, whether cancelled, unanswered, rejected or hung up, refreshes the
		// message fragment.
		refreshMessageFragment();
	}
	
	@Override
	public void onCallNoReply() {
		super.onCallNoReply();
		refreshMessageFragment();
	}
	
	@Override
	public void onCallRejected() {
		super.onCallRejected();
		refreshMessageFragment();
	}
	
	@Override
	public void onCallHangup() {
		super.onCallHangup();
		refreshMessageFragment();
	}
	
	private void refreshMessageFragment() {
		TXTongXiaoFragment msgFragment = (TXTongXiaoFragment) getFragmentManager().findFragmentById(R.id.tab3_fragment);
		if (msgFragment != null) {
			msgFragment.refresh();
		}
	}
	
	private boolean returnToMainTab() {
		boolean returnToMain = false;
		// Returns true only when it actually switched away from another tab.
		if (tabHost != null && tabHost.getCurrentTab() != 0) {
			tabHost.setCurrentTab(0);
			returnToMain = true;
		}
		
		return returnToMain;
	}

	@Override
	public void onBackPressed() {
		if(!returnToMainTab()) {
			// Back on the moment tab moves the task to the background instead of finishing, so the
			// services and static badge views stay in place.
			moveTaskToBack(true);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readStatusBarHeight();

		File pictureFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		String root = pictureFolder.toString();
		
		// The pictures folder path is only printed to standard out; it is not used later.
		System.out.println(root + " Root value in saveImage Function");
		
		setContentView(R.layout.layout_main_tabhost);
		
		tabHost = (TabHost) findViewById(R.id.library_tabhost);

		// A TabHost found by id must have setup() called before tabs are added.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec(TAB_MOMENT)
				.setIndicator(createTabIndicator(R.string.moment, R.drawable.tabhost_moment_bg, TAB_MOMENT))
				.setContent(R.id.library_view2));

		tabHost.addTab(tabHost.newTabSpec(TAB_GROUPS)
				.setIndicator(createTabIndicator(R.string.guangchang, R.drawable.tabhost_groups_bg, TAB_GROUPS))
				.setContent(R.id.library_view3));

		tabHost.addTab(tabHost.newTabSpec(TAB_ADD)
				.setIndicator(createTabIndicator(-1, R.drawable.tabhost_add_bg, TAB_ADD))
				.setContent(R.id.library_viewmid));

		tabHost.addTab(tabHost.newTabSpec(TAB_MESSAGE)
				.setIndicator(createTabIndicator(R.string.message, R.drawable.tabhost_my_space_bg, TAB_MESSAGE))
				.setContent(R.id.library_view1));

		tabHost.addTab(tabHost.newTabSpec(TAB_ME)
				.setIndicator(createTabIndicator(R.string.me, R.drawable.tabhost_configuration_bg, TAB_ME))
				.setContent(R.id.library_view4));

		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		startService(new Intent(this, TXGuardService.class));
		startService(new Intent(this, TXMessageService.class));
		
		checkLogon();
		
		AppUtils.refreshChannel(true);

		// Selecting me, message and then moment in turn moves the TabHost through each tab, with
		// the change listener firing each time, before settling on moment.
		selectTab(TAB_ME);
		selectTab(TAB_MESSAGE);
		selectTab(TAB_MOMENT);
		
		// Runs after moment is selected, so currentTabTag records the moment tab.
		enterTab(TAB_MOMENT, false);
		
		if(AppConfig.getMode() == SelectionMode.MODE_MULTI) {
			super.checkRelogon();
		}
	}

	private void checkLogon() {		
		// Without a session user the activity finishes; otherwise user info loads on a background
		// thread.
		if(UserSession.getInstance().user == null) {
			finish();
		}
		else {
			new Thread(new LoadUserInfoRunnable(this)).start();		
		}
	}
	
	@Override
	protected void onDestroy() {
		stopService(new Intent(this, TXMessageService.class));

		// Views are cleared only when they came from this instance, so destroying an older
		// instance leaves a newer instance's badges in place.
		if (momentCountText != null && momentCountText.getContext() == this) {
			momentCountText = null;
			newFlagImage = null;
		}
		if (messageCountText != null && messageCountText.getContext() == this) {
			messageCountText = null;
		}
		if (meCountText != null && meCountText.getContext() == this) {
			meCountText = null;
		}
		
		// restartOnResume comes from the base activity; when it is set, destroying this activity
		// also exits the app.
		if(restartOnResume) {
			((TXApplication)getApplication()).exitApp();
		}
		
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Flags are checked in order and the first one set wins. Every branch finishes the other
		// activities first and touches the tabs only if they were built.
		if(intent.getBooleanExtra("back_to_start", false)) {
			AppConfig.finishOthers(this);
			if (tabHost != null) {
				// Unlike the other branches, this one enters moment but leaves the message tab
				// showing.
				enterTab(TAB_MOMENT, false);
				selectTab(TAB_MESSAGE);
			}
		}
		else if(intent.getBooleanExtra("back_to_main", false)) {
			AppConfig.finishOthers(this);
			if (tabHost != null) {
				enterTab(TAB_MESSAGE, false);
				enterTab(TAB_MOMENT, false);
				selectTab(TAB_MOMENT);
			}
		}
		else if(intent.getBooleanExtra("back_to_main_and_reload_server", false)) {		
			AppConfig.finishOthers(this);
			if (tabHost != null) {
				enterTab(TAB_MESSAGE, false);
				// This branch differs from back_to_main only in reloading the moment fragment from
				// the server.
				enterTab(TAB_MOMENT, true);
				selectTab(TAB_MOMENT);
			}
		}
		else if(intent.getBooleanExtra("back_to_main_and_all_reload_server", false)) {
			AppConfig.finishOthers(this);
			if (tabHost != null) {
				enterTab(TAB_MESSAGE, false);
				enterTab(TAB_GROUPS, true);
				enterTab(TAB_MOMENT, true);
				selectTab(TAB_MOMENT);
			}
		}
		else if(intent.getBooleanExtra("back_to_main_and_add_new_school", false)) {
			AppConfig.finishOthers(this);
			if (tabHost != null) {
				// Sends an empty message with what -1 to the handler before reloading the groups
				// and moment fragments, as the "all" branch does.
				handler.sendEmptyMessage(-1);
				enterTab(TAB_MESSAGE, false);
				enterTab(TAB_GROUPS, true);
				enterTab(TAB_MOMENT, true);
				selectTab(TAB_MOMENT);
			} 
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requires tabHost, which onCreate sets. Notifies the current, message and me tabs before
		// showMessageTabForSharedFile may switch to the message tab.
		enterTab(tabHost.getCurrentTabTag(), false);
		
		enterTab(TAB_MESSAGE, false);
		enterTab(TAB_ME, false);
		
		// Runs last so its switch to the message tab is not undone by the enterTab calls above.
		showMessageTabForSharedFile();
	}
}
