/*
 * Holds process-wide static settings and a static list of open activities. init must run first. It
 * stores the application, initializes DeviceInfo, builds storage directories, picks the platform
 * from the device type, loads the package version and starts the crash handler. The external
 * directories are set only when external storage is mounted, while the database directory is set
 * either way. pushActivity keeps one tracked activity per class, and finishOthers and finishAll
 * close tracked activities by working on a copy of the list.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvitec.common.LogUtil;
import com.cyvitec.dao.DatabaseHelper;
import com.cyvitec.model.TXSchool;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppConfig {

	public static final boolean verbose = true;

	/**
	 * Exactly one of these two strings is stored in platform by detectPlatform, and isPad compares
	 * against both.
	 */
	private static final String phonePlatform = "androidphone";
	private static final String padPlatform = "androidpad";
	private static Application application;
	private static String platform;
	private static boolean isPad;
	private static int versionCode;
	private static String versionName;
	private static String lastVersion;

	private static String tempCacheDir;
	private static String persistentCacheDir;
	private static String downloadDir;
	private static String databaseDir;
	private static String cameraDir;
	private static String channel;
	private static String crashLogDir;
	/**
	 * Fallback host that setServerHost uses when it is given null or an empty string.
	 */
	private static String defaultHost = "default.example";

	/**
	 * Used until setServerHost replaces it.
	 */
	private static String serverHost = "server.example";

	private static int mode = SelectionMode.MODE_MULTI;

	private static TXSchool currentSchool;

	public static void setMode(int mode) {
		AppConfig.mode = mode;
	}

	public static void setLastVersion(String version) {
		lastVersion = version;
	}

	public static int getMode() {
		return mode;
	}

	/**
	 * Static, so it keeps references to activities, in push order, until removeActivity,
	 * finishOthers or finishAll drops them.
	 */
	private static List<Activity> activityStack = new ArrayList<Activity>();

	// finishes earlier instances of the same activity class before pushing
	public static void pushActivity(Activity activity) {
		// Loops over a copy so that removing from activityStack inside the loop cannot throw
		// ConcurrentModificationException. Pushing a second instance of the same class finishes
		// and drops the first, and the new one is appended last.
		List<Activity> temp = new ArrayList<Activity>(activityStack);
		Iterator<Activity> iterator = temp.iterator();
		while (iterator.hasNext()) {
			Activity stacked = iterator.next();

			if (stacked.getClass().getName().equals(activity.getClass().getName())) {
				stacked.finish();
				activityStack.remove(stacked);
			}

		}
		activityStack.add(activity);
	}

	/**
	 * Has no effect when the activity is not tracked.
	 */
	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * The whole list is cleared, then the activity kept open is tracked again.
	 */
	public static void finishOthers(Activity activity) {
		List<Activity> list = new ArrayList<Activity>(activityStack);
		// Compares by reference, so another instance of the kept activity's class is still
		// finished.
		for (Activity activity_ : list) {
			if (activity_ != activity) {
				activity_.finish();
			}
		}
		list.clear();
		activityStack.clear();
		// The kept activity is tracked afterwards even if it was never pushed.
		activityStack.add(activity);
	}

	public static void finishAll() {
		List<Activity> list = new ArrayList<Activity>(activityStack);
		for (Activity activity_ : list) {
			activity_.finish();
		}
		list.clear();
		activityStack.clear();
	}

	public static Context getContext() {
		return application;
	}

	private static void createCacheDirs(Context context,String archive) {
		// When storage is not mounted, only a toast is shown and the five external directory
		// fields keep their previous values.
		String sdcardStatus = Environment.getExternalStorageState();
		boolean sdcardExit = sdcardStatus.equals(Environment.MEDIA_MOUNTED);
		if (!sdcardExit) {
			Toast.makeText(context, "SDcard Not Found!",
					Toast.LENGTH_SHORT).show();
		}else {
			// With archive "demo", this resolves to <external storage>/demo/tempCache. The other
			// directories follow the same pattern.
			tempCacheDir = Environment.getExternalStorageDirectory() + File.separator + archive +File.separator +"tempCache";
			ensureDir(tempCacheDir);
			persistentCacheDir = Environment.getExternalStorageDirectory() + File.separator + archive +File.separator +"persistentCache";
			ensureDir(persistentCacheDir);
			downloadDir = Environment.getExternalStorageDirectory() + File.separator+ archive +File.separator +"download";
			ensureDir(downloadDir);
			cameraDir = Environment.getExternalStorageDirectory() + File.separator + archive +File.separator +"camera";
			ensureDir(cameraDir);
			// default crash_log
			crashLogDir = Environment.getExternalStorageDirectory() + File.separator + archive +File.separator +"crash_log";
			ensureDir(crashLogDir);
		}
		
		// /data/data/<archive>/databases/, where the database helper opens it
		databaseDir = context.getDatabasePath(DatabaseHelper.DB_NAME).getParent() + File.separator;
	}

	/**
	 * Creates the directory and any missing parents, and leaves an existing path untouched.
	 */
	private static void ensureDir(String dirPath) {
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * application is set before everything else because loadPackageInfo and getContext read it.
	 * DeviceInfo is initialized before detectPlatform, which reads its device type.
	 */
	public static void init(Application app,String archive) {
		application = app;
		// init device
		DeviceInfo.init(application);
		// init dir
		createCacheDirs(application,archive);
		// plantform
		detectPlatform();
		// version
		loadPackageInfo();
		// crash handler
		CrashHandler.getInstance().init(application);
	}

	/**
	 * Recomputes the result from platform on every call, so it needs init to have run. Any value
	 * other than the pad string gives false.
	 */
	public static boolean isPad() {

		if (platform.equals(phonePlatform)) {
			isPad = false;
		} else if (platform.equals(padPlatform)) {
			isPad = true;
		} else {
			isPad = false;
		}
		return isPad;
	}

	public static String getTempCacheDir() {
		return tempCacheDir + File.separator;
	}

	public static String getPersistentCacheDir() {
		return persistentCacheDir + File.separator;
	}

	public static String getDownloadDir() {
		return downloadDir + File.separator;
	}

	public static String getDatabaseDir() {
		return databaseDir;
	}

	public static String getCameraDir() {
		return cameraDir + File.separator;
	}

	public static String getVersionName() {
		return versionName;
	}

	public static int getVersionCode() {
		return versionCode;
	}

	public static String getLastVersion() {
		return lastVersion;
	}

	/**
	 * Any exception resets both values to "" and 0, so the getters never see a half-loaded pair.
	 */
	private static void loadPackageInfo() {
		// load version name & code
		try {
			String packageName = application.getPackageName();
			versionName = application.getPackageManager().getPackageInfo(
					packageName, 0).versionName;
			versionCode = application.getPackageManager().getPackageInfo(
					packageName, 0).versionCode;

		} catch (Exception e) {
			versionName = "";
			versionCode = 0;
		}
	}

	/**
	 * Read fresh from Environment each time, so it does not depend on init.
	 */
	public static String getExternalDir() {
		return Environment.getExternalStorageDirectory().getPath()
				+ File.separator;
	}

	private static void detectPlatform() {
		// Device type 4 selects the pad platform, and every other value selects phone.
		if (DeviceInfo.getDeviceType() == 4) {
			platform = padPlatform;
		} else {
			platform = phonePlatform;
		}
		LogUtil.info("App", "plantform is " + platform);
	}

	public static String getServerHost() {
		return serverHost;
	}
	
	public static void setServerHost(String serverHost2) {
		// For example, both setServerHost("") and setServerHost(null) store defaultHost.
		AppConfig.serverHost = TextUtils.isEmpty(serverHost2)?defaultHost:serverHost2;
	}
	
	public static String getChannel() {
		return channel;
	}

	public static void setChannel(String channel) {
		AppConfig.channel = channel;
	}

	public static String getCrashLogDir() {
		return crashLogDir + File.separator;
	}

	public static String getDefaultHost() {
		return defaultHost;
	}

	public static void setCurrentSchool(TXSchool school) {
		currentSchool = school;
	}

	/**
	 * The first school the logged-on user joined, or null when the user has joined none.
	 */
	public static String getFirstSchoolId() {
		String[] schoolIds = UserSession.getInstance().user.getSchoolIds();
		return (schoolIds == null || schoolIds.length == 0) ? null : schoolIds[0];
	}

}
