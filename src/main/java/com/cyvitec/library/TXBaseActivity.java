/*
 * Shared base screen that the app's other activities extend. It binds the common title bar views,
 * shows one-button prompt and confirm dialogs, and hooks each screen into app-wide services.
 * onCreate pushes the screen onto AppConfig's stack and adds it as a voice-call listener, and
 * finish and onDestroy undo these. onResume registers receivers for token errors, version checks
 * and hotspot state, and onStop unregisters them. The static restartOnResume flag is set in onStop
 * when the whole app goes to the background, and it makes the next resumed screen restart the
 * websocket service, clear notifications and re-check the login. onSaveInstanceState and
 * onRestoreInstanceState carry the mode, server host and channel across a restore.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.CommonUtils;
import com.cyvitec.common.LogUtil;
import com.cyvitec.library.nearby.TXHotspotSessionsActivity;
import com.cyvitec.model.TXCheckUser;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.hotspot.HotspotSession;
import com.cyvitec.nearby.voicecall.TXNotificationService;
import com.cyvitec.nearby.voicecall.TXVoiceCallManager;
import com.cyvitec.nearby.voicecall.VoiceCallListener;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.NotificationHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TXBaseActivity extends Activity implements VoiceCallListener {

	/**
	 * Static, so it is shared by every screen: it is set by whichever activity stops while the app
	 * is in the background and cleared by the next onResume, so only the first screen to come back
	 * does the restart work.
	 */
	public static boolean restartOnResume;
	private static final String VERSION_CHECK_ACTION = "version_check";
	public Button leftButton;
	public TextView titleText;
	public ProgressBar loadingProgressBar;
	public CheckBox rightCheckBox;
	public Button rightButton;
	private AlertDialog messageDialog;
	Dialog promptDialog;
	int lastTarget = -1;
	/**
	 * Listens on the local broadcast manager for hotspot state; it is registered in onResume and
	 * removed in onStop through unregisterLocalReceiver.
	 */
	BroadcastReceiver localReceiver = new HotSpotReceiver(this);

	BroadcastReceiver tokenErrorReceiver = new SchoolErrorReceiver(this);
	ConfirmCallback retryListener = new ReloadMainAction(this);
	ConfirmCallback securityListener = new ReloadMainAlternateAction(this);
	/**
	 * Button action of the relogon prompt that checkRelogon shows when the saved login record
	 * cannot be parsed.
	 */
	ConfirmCallback relogonListener = new LogoutCallback(this);

	BroadcastReceiver versionCheckReceiver = new VersionCheckReceiver(this);

	/**
	 * Appends each item on its own line after one newline; a null or empty list returns the
	 * message unchanged. For example, "Error" with [a, b] gives "Error\na\nb\n".
	 */
	String buildMessage(ArrayList<String> list, String message) {
		String post = "\n";
		if (list != null) {
			for (String item : list) {
				post += (item + "\n");
			}
		}
		if (list != null && list.size() > 0) {
			message += post;
		}
		return message;
	}

	/**
	 * Looks up the shared title bar views in the current content view, so it must run after
	 * setContentView; a field stays null if the layout lacks that view.
	 */
	private void bindTitleBar() {
		leftButton = (Button) findViewById(ResourceIds.titlebar_left_button);
		rightButton = (Button) findViewById(ResourceIds.titlebar_right_button);
		rightCheckBox = (CheckBox) findViewById(ResourceIds.titlebar_right_checkbox);
		titleText = (TextView) findViewById(ResourceIds.titlebar_title_text);
		loadingProgressBar = (ProgressBar) findViewById(ResourceIds.loading_progressbar);
	}

	@Override
	public void finish() {
		super.finish();
		// Removes this screen from AppConfig's activity stack, matching the push in onCreate.
		AppConfig.removeActivity(this);
	}

	void showDialog(Context context, String message, int id,
			ConfirmCallback listener) {
		// A user id of zero or less means the session is logged out, and then no dialog is shown.
		if (UserSession.getInstance().user.getId() <= 0) {
			// already log out
			LogUtil.debug("zallato", "user has logged out, skip showing dialog");
		} else {
			// Only one prompt is kept: a visible earlier one is dismissed before promptDialog is
			// replaced.
			if (promptDialog != null && promptDialog.isShowing()) {
				promptDialog.dismiss();
			}
			promptDialog = new AlertDialog.Builder(context)
					.setMessage(message)
					.setPositiveButton(
							getResources().getString(id),
							new CallbackClickListener(this, listener)).create();
			// Neither the back key nor an outside touch closes it, so the user has to press the
			// button, which runs listener through CallbackClickListener.
			promptDialog.setCancelable(false);
			promptDialog.setCanceledOnTouchOutside(false);
			promptDialog.show();
		}
	}

	void showDialogById(Context context, int messageId, int id,
			ConfirmCallback listener) {
		showDialog(context, getString(messageId), id, listener);
	}

	public void setTitleRes(int resId) {
		// Each setTitle method rebinds the title bar first, so it also works as the first call
		// after setContentView.
		bindTitleBar();
		titleText.setText(resId);
	}

	public void setTitleText(String title) {
		bindTitleBar();
		if (title != null) {
			titleText.setText(title);
		}
	}

	public void setTitleAndStyle(int resId, int theme) {
		bindTitleBar();
		titleText.setText(resId);
		// Theme 1 gives the nearby colour and 4 the hotspot colour; any other value leaves the bar
		// background as the layout set it.
		if (theme == 1) {
			setTitleBarColor(ColorResources.neaby_titlebar_color);
		} else if (theme == 4) {
			setTitleBarColor(ColorResources.hotspot_titlebar_color);
		}
	}

	public void setTitleWithStyle(String title, int theme) {
		bindTitleBar();
		if (title != null) {
			titleText.setText(title);
		}
		if (theme == 1) {
			setTitleBarColor(ColorResources.neaby_titlebar_color);
		} else if (theme == 4) {
			setTitleBarColor(ColorResources.hotspot_titlebar_color);
		}
	}

	private void verifyUser(TXCheckUser check) {
		// start a new thread to verify the login in current activity;
		new LoginTask(this, check).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
	}

	public void showLoading() {
		// Needs bindTitleBar to have run first, through initViews or a setTitle method, since
		// loadingProgressBar is only set there.
		loadingProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces any earlier confirm dialog with a non-cancelable one whose button hands active to
	 * ChoiceDialogListener; showRoomEntered passes true and showRoomExisted passes false.
	 */
	private void showConfirmDialog(String message, boolean active) {
		if (messageDialog != null) {
			messageDialog.dismiss();
			messageDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(
						AppConfig.getContext().getResources()
								.getString(ResourceIds2.confirm),
						new ChoiceDialogListener(this, active));
		messageDialog = builder.create();
		messageDialog.show();
	}

	String getVersionName() {
		String versionName;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = getString(ResourceIds2.can_not_find_version_name);
		}
		return versionName;
	}

	/**
	 * Voice-call callbacks are left empty here, so a screen only reacts to them where it overrides
	 * them.
	 */
	@Override
	public void onCallHangup() {

	}

	@Override
	public void onCallStarted() {

	}

	@Override
	public void onCallRejected() {

	}

	public void setTitleBarColor(int color) {
		View view = findViewById(ResourceIds.layout_titlebar);
		Resources res = getResources();
		// color is a colour resource id, resolved to a colour value before the title bar
		// background is painted.
		int nearbyTitleColor = res.getColor(color);
		view.setBackgroundColor(nearbyTitleColor);
	}

	public void hideLoading() {
		loadingProgressBar.setVisibility(View.GONE);
	}

	public void hideKeyboard() {
		// Does nothing when no view holds focus, since there is then no window token to hide the
		// keyboard from.
		if (this.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void initViews() {
		bindTitleBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 101 returning OK carries a message to forward plus the chosen groups and people,
		// merged into one id list for the application's message sender.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			TXMessage message = (TXMessage) data
					.getSerializableExtra("forward_message");
			if (message != null) {
				List<TXGroup> contactGroups = (List<TXGroup>) data
						.getSerializableExtra("select_contact_group");
				List<TXUser> contactPersonal = (List<TXUser>) data
						.getSerializableExtra("select_contact_personal");
				// Group ids are kept as they are and user ids are negated, so groups 3 and 5 plus
				// user 7 give [3, 5, -7].
				List<Integer> receiveIds = new ArrayList<Integer>();
				if (contactGroups != null) {
					for (TXGroup gp : contactGroups) {
						receiveIds.add(gp.getId());
					}
				}

				// personal receivers are marked with negative ids
				if (contactPersonal != null) {
					for (TXUser user : contactPersonal) {
						receiveIds.add(-user.getId());
					}
				}
				TXApplication application = (TXApplication) getApplication();
				application.getMessageSender().sendToGroups(message,
						receiveIds);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.pushActivity(this);
		// Logs the class name, taken from the default toString by cutting at its last '@' so the
		// identity hash is dropped.
		LogUtil.error(
				"TEST",
				this.toString().substring(0, this.toString().lastIndexOf("@")));
		TXApplication application = (TXApplication) getApplication();
		TXVoiceCallManager manager = application.getVoiceCallManager();
		// The voice-call manager can be absent, so the listener is only added when it exists.
		if (manager != null) {
			manager.addListener(this);
		}
	}

	/**
	 * Paired with addListener in onCreate, so a destroyed screen gets no call callbacks.
	 */
	@Override
	protected void onDestroy() {
		TXVoiceCallManager manager = ((TXApplication) getApplication()).getVoiceCallManager();
		if (manager != null) {
			manager.removeListener(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// AppConfig is rebuilt from the bundle written by onSaveInstanceState before the framework
		// restores views; the keys must match the ones used there.
		AppConfig.init(getApplication(), getPackageName());
		AppConfig.setMode(savedInstanceState.getInt("target"));
		AppConfig.setServerHost(savedInstanceState.getString("ip"));
		AppConfig.setChannel(savedInstanceState.getString("wechatID"));
		ServiceApi.reset();
		LogUtil.debug("test", "app has restore the config values");
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void checkRelogon() {
		boolean restart = false;
		// Only multi mode is checked: the login record is Base64-encoded JSON stored under
		// CHECK_STRING in the userinfo preferences.
		if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
			SharedPreferences setting = getSharedPreferences("userinfo", 0);
			String check = setting.getString("CHECK_STRING", "");
			String decoded = CommonUtils.decodeBase64String(check);
			TXCheckUser cuser = (TXCheckUser) CommonUtils.parseJson(decoded,
					TXCheckUser.class);
			// Goes on when the record is missing or has a customer name; a parsed record with an
			// empty customer name skips everything, including the version check.
			if (cuser == null || !AppUtils.isEmpty(cuser.getCustomerName())) {
				// Logon screens are excluded, so neither the prompt nor re-verification starts
				// from the login flow itself; the version check below still runs.
				if (!(this instanceof TXLogonActivity)
						&& !(this instanceof TXLogonOptionActivity)) {
					if (cuser == null) {
						showDialogById(this, ResourceIds2.relogon_message_title,
								ResourceIds2.relogon_message_button,
								relogonListener);
					} else {
						SimpleDateFormat df = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						Date date = null;
						try {
							date = df.parse(cuser.getLastSecurityCheckTime());
						} catch (ParseException e1) {
							// An unparseable last check time counts as now, so the age is zero and
							// no re-verification happens.
							date = new Date();
						}
						// verify again once a full day has passed since the last check
						long diff = new Date().getTime() - date.getTime();
						// Integer division keeps whole days: 23 hours gives 0 and no restart,
						// while 25 hours gives 1 and verifyUser runs.
						long days = diff / 1000 / 86400;
						if (days > 0) {
							restart = true;
						}
					}
				}
				if (restart) {
					verifyUser(cuser);
				}
				checkVersion();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first screen resumed after the app came back from the background does this
		// restart work; the flag is then cleared for every screen.
		if (restartOnResume) {
			Intent websocketIntent = new Intent();
			websocketIntent
					.setAction("com.cyvitec.web.sockect.service.command");
			websocketIntent.putExtra("command", "restart");
			sendBroadcast(websocketIntent);
			NotificationHelper.cancelAllNotifications(this);
			checkRelogon();
		}
		restartOnResume = false;
		// These receivers are active only between onResume and the matching unregister calls in
		// onStop.
		IntentFilter filter = new IntentFilter();
		filter.addAction("token_error_Bbroadcast");
		registerReceiver(tokenErrorReceiver, filter);
		filter = new IntentFilter();
		filter.addAction(VERSION_CHECK_ACTION);
		registerReceiver(versionCheckReceiver, filter);
		// Asked once the receiver is registered, so a quick answer is not lost.
		Intent i = getIntent();
		boolean check = i.getBooleanExtra("versionCheck", false);
		if (check) {
			// The extra is removed so that a later resume with the same intent does not check
			// again.
			i.removeExtra("versionCheck");
			checkVersion();
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver,
				new IntentFilter("com.cyvitec.hotspot.state"));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys must match the ones read in onRestoreInstanceState.
		outState.putInt("target", AppConfig.getMode());
		outState.putString("wechatID", AppConfig.getChannel());
		outState.putString("ip", AppConfig.getServerHost());
		LogUtil.debug("test", "app restoring the config values");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The flag is set only when the whole app has gone to the background, so moving between
		// this app's own screens triggers no restart.
		if (AppUtils.isAppInBackground(this)) {
			restartOnResume = true;
		}
		this.unregisterReceiver(tokenErrorReceiver);
		this.unregisterReceiver(versionCheckReceiver);
		unregisterLocalReceiver();
	}

	public void checkVersion() {
		// Each call starts VersionCheckTask on a new plain thread.
		new Thread(new VersionCheckTask(this)).start();
	}

	public void unregisterLocalReceiver() {
		LocalBroadcastManager localManager = LocalBroadcastManager
				.getInstance(this);
		localManager.unregisterReceiver(localReceiver);
	}

	public void showRoomExisted() {
		// Stops the notification service before showing the dialog.
		stopService(new Intent(AppConfig.getContext(),
				TXNotificationService.class));
		Resources res = getResources();
		String title = res.getString(ResourceIds2.nearby_existedroom);
		showConfirmDialog(title, false);
	}

	public void showRoomEntered() {
		stopService(new Intent(AppConfig.getContext(),
				TXNotificationService.class));
		Context application = getApplication();
		TXApplication txApplication = (TXApplication) application;
		HotspotSession session = txApplication.peekNearbyService()
				.getServiceInfo();
		// Shows nothing when the nearby service has no session info; otherwise the room name fills
		// the placeholder in the message.
		if (session != null) {
			String title = getResources()
					.getString(ResourceIds2.nearby_enteredroom);
			title = String.format(title, session.getName());
			showConfirmDialog(title, true);
		}
	}

	@Override
	public void onCallMessage(String message) {
	}

	public void openMainActivity() {
		Intent intent = new Intent();
		intent.setClass(this, TXMainActivity.class);
		startActivity(intent);
	}

	public void openHotspotSessions() {
		Intent intent = new Intent();
		intent.setClass(this, TXHotspotSessionsActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCallNoReply() {
	}

	@Override
	public void onCallCancelled() {
	}

	@Override
	public void openVoiceCallActivity() {
		// Only the activity currently on top opens the call screen, so several listening screens
		// do not each launch it.
		if (AppUtils.isTopActivity(this.getClass())) {
			Intent intent = new Intent();
			intent.setClass(this, TXVoiceCallActivity.class);
			startActivity(intent);
		}
	}

}
