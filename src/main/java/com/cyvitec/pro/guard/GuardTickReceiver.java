package com.cyvitec.pro.guard;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.UserSession;
import com.cyvitec.web.service.TXMessageService;

import java.util.List;

/**
 * On every minute tick, reapplies the server host and restarts TXMessageService if it has stopped.
 */
class GuardTickReceiver extends BroadcastReceiver {

	final TXGuardService service;

	GuardTickReceiver(TXGuardService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			SharedPreferences mPrefs = service.getSharedPreferences("userinfo",
					Context.MODE_PRIVATE);
			String server = mPrefs.getString("MENBERED_IP", "");
			// An empty or absent stored address falls back to the default host.
			String mIp = TextUtils.isEmpty(server) ? AppConfig.getDefaultHost() : server;
			// The mode is set before the loop below, which reads it to pick the package to match.
			AppConfig.setMode(SelectionMode.MODE_MULTI);
			AppConfig.setServerHost(mIp);
			
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningServiceInfo> serviceList = activityManager
					.getRunningServices(Integer.MAX_VALUE);
			boolean isServiceRunning = false;
			for (ActivityManager.RunningServiceInfo serviceInfo : serviceList) {
				if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
					// flattenToShortString gives "package/class", so only this package's service
					// counts, unlike the class-only check in TXGuardBroadcastReceiver.
					if ("com.zallato.qikshine/com.cyvitec.web.service.TXMessageService"
							.equals(serviceInfo.service.flattenToShortString())) {
						isServiceRunning = true;
						break;
					}
				} else {
					if ("com.zallato.shequn/com.cyvitec.web.service.TXMessageService"
							.equals(serviceInfo.service.flattenToShortString())) {
						isServiceRunning = true;
						break;
					}
				}
			}
			if (!isServiceRunning &&UserSession.getInstance().user.getId()>0) {
				// Starts the message service directly, not TXGuardService.
				context.startService(new Intent(context,TXMessageService.class));
			}
		}
	}
}
