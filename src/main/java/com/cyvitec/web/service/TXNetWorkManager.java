/*
 * Broadcast receiver for connectivity changes that classifies the current network and restarts
 * network work when a usable one appears. It records the class in the static currentNetworkType,
 * which every reader shares. It then asks the owning TXMessageService to connect and the
 * application's download manager to start. On Wi-Fi with saved login data, it also triggers a full
 * SyncManager sync.
 */
package com.cyvitec.web.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cyvitec.application.TXApplication;
import com.cyvitec.common.LogUtil;
import com.cyvitec.library.UserSession;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TXNetWorkManager extends BroadcastReceiver
{

	/**
	 * Stays 0 until the first broadcast with a usable network. A broadcast without one leaves the
	 * previous value in place.
	 */
	public static int currentNetworkType = 0;
	public static int NETWORK_WIFI = 1;
	public static int NETWORK_SLOW_MOBILE = 2;
	public static int NETWORK_FAST_MOBILE = 3;
	private TXMessageService service;

	public TXNetWorkManager(TXMessageService service)
	{
		this.service = service;
		// Built once per receiver. Subtypes in this list count as fast mobile, and every other
		// mobile subtype counts as slow.
		fastSubtypes = new ArrayList<Integer>();

		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_UMTS);
		// NETWORK_TYPE_EVDO_0 & NETWORK_TYPE_EVDO_A
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_EVDO_0);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_EVDO_A);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_HSDPA);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_HSUPA);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_HSPA);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_EVDO_B);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_LTE);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_EHRPD);
		fastSubtypes.add(TelephonyManager.NETWORK_TYPE_HSPAP);
	}

	private List<Integer> fastSubtypes;

	/**
	 * Returns the active network only when background data is allowed. Wi-Fi always
	 * qualifies. Mobile qualifies only when not roaming. Anything else returns null, so
	 * roaming counts as offline.
	 */
	public static NetworkInfo getActiveNetwork(Context context)
	{
		NetworkInfo localNetworkInfo = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if ((networkInfo != null)
				&& (connectivityManager.getBackgroundDataSetting()))
		{
			int type = networkInfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI)
				localNetworkInfo = networkInfo;
			else if (type == ConnectivityManager.TYPE_MOBILE && !telephonyManager.isNetworkRoaming())
				localNetworkInfo = networkInfo;
		}
		return localNetworkInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NetworkInfo activeNetworkInfo = getActiveNetwork(context);
		// getActiveNetwork returns null for no network, background data turned off, roaming, or a
		// type that is neither Wi-Fi nor mobile. In that case this method does nothing.
		if (activeNetworkInfo != null)
		{
			int type = activeNetworkInfo.getType();
			int subType = activeNetworkInfo.getSubtype();
			if (type == ConnectivityManager.TYPE_WIFI)
			{
				currentNetworkType = NETWORK_WIFI;
				LogUtil.error("TEST", "TXNetWorkManager onReceive");
				SharedPreferences sharedPreferences = context
						.getSharedPreferences(
						"cyvitec",
						Context.MODE_PRIVATE);
				int userId = sharedPreferences.getInt("user_id",
						0);
				String token = sharedPreferences.getString("token",
						"");
				// The sync runs only when the "cyvitec" preferences hold a non-zero user_id and a
				// non-empty token. The sync itself uses the user id from UserSession and no
				// handler, so its result is not reported.
				if (userId != 0 && !AppUtils.isEmpty(token))
				{
					LogUtil.error("TEST",
							"TXNetWorkManager onReceive updateContacts ");
					SyncManager.getInstance().syncAll(
							UserSession.getInstance().user.getId(), service,
							null);
				}
			} else if (fastSubtypes.contains(subType))
				currentNetworkType = NETWORK_FAST_MOBILE;
			else
			{
				// Reached for mobile subtypes missing from fastSubtypes, such as
				// NETWORK_TYPE_EDGE. NETWORK_TYPE_LTE is listed, so it gives NETWORK_FAST_MOBILE
				// instead.
				currentNetworkType = NETWORK_SLOW_MOBILE;
			}
			// Runs for every usable network, Wi-Fi or mobile, after the type has been recorded.
			service.connect();
			((TXApplication) context.getApplicationContext())
					.getDownloadManager().start();
		}
	}
}
