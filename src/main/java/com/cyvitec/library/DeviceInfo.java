package com.cyvitec.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * The device facts every request carries (device id, OS, OS version, model) and the device type
 * AppConfig tells pads from phones by. init must run first.
 */
public class DeviceInfo {

	private static final String OS = "android";

	private static String deviceId;
	private static int deviceType;

	/**
	 * The device id is the system's ANDROID_ID; where there is none, a random id made once and kept
	 * in the "cyvitec" preferences. The device type is the screen size class
	 * (Configuration.SCREENLAYOUT_SIZE_*), so 4 means an extra large screen, a pad.
	 */
	public static void init(Application application) {
		deviceId = Settings.Secure.getString(application.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (deviceId == null || deviceId.length() == 0) {
			SharedPreferences preferences = application.getSharedPreferences("cyvitec",
					Context.MODE_PRIVATE);
			deviceId = preferences.getString("device_id", null);
			if (deviceId == null) {
				deviceId = UUID.randomUUID().toString();
				preferences.edit().putString("device_id", deviceId).commit();
			}
		}
		deviceType = application.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	public static int getDeviceType() {
		return deviceType;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static String getOs() {
		return OS;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDevice() {
		return Build.MODEL;
	}
}
