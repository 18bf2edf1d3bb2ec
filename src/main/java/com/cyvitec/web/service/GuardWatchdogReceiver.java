/*
 * On each minute tick, the server host is reset from the stored "MENBERED_IP" preference, or the
 * default host when that is empty, and the mode is set to multi. The running services are then
 * scanned for the guard service, which is started again when it is missing and a user is logged
 * in.
 */
package com.cyvitec.web.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.UserSession;
import com.cyvitec.pro.guard.TXGuardService;

class GuardWatchdogReceiver extends BroadcastReceiver {

	final TXMessageService service;

	GuardWatchdogReceiver(TXMessageService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		
		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			SharedPreferences preferences = this.service.getSharedPreferences(
					"userinfo", 0);
			String ip = preferences.getString("MENBERED_IP", "");
			if (TextUtils.isEmpty(ip)) {
				ip = AppConfig.getDefaultHost();
			}
			// The loop below reads the mode set here to choose which package's guard component
			// name to match.
			AppConfig.setMode(SelectionMode.MODE_MULTI);
			AppConfig.setServerHost(ip);
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);

			// restart the guard service once it is no longer running
			boolean isServiceAlive = false;
			// Integer.MAX_VALUE asks for every running service. Each one is compared by the
			// package/class short form of its component.
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
					if ("com.zallato.qikshine/com.cyvitec.pro.guard.TXGuardService"
							.equals(service.service.flattenToShortString())) {
						isServiceAlive = true;
						break;
					}
				} else {

					if ("com.zallato.shequn/com.cyvitec.pro.guard.TXGuardService"
							.equals(service.service.flattenToShortString())) {
						isServiceAlive = true;
						break;
					}
				}

			}

			// A guard that is already running is left alone, and nothing is started unless the
			// session user's id is positive.
			if (!isServiceAlive && UserSession.getInstance().user.getId()>0) {
				Intent guardService = new Intent(context, TXGuardService.class);
				context.startService(guardService);
			}
		}

	}

}
