/*
 * Runs at app start. It keeps a file path shared through ACTION_SEND, applies the branding of the
 * configured mode, brings the local database up to the installed version, then schedules
 * navigation. The version step compares LAST_APP_VERSION from preferences with
 * AppConfig.getVersionName, and upgradeDatabase runs the SQL listed for each version in between
 * and records the new version. scheduleNavigation sets needLogon and delayMillis from the stored
 * login and posts SplashRunnable, built with this activity, which can call openLogonActivity or
 * openMainOrSchool.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.LogUtil;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.dao.DatabaseHelper;
import com.cyvitec.xml.VersionXmlHandler;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXUser;
import com.cyvitec.model.TXVersion;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;
import com.cyvitec.web.service.SyncManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TXSplashActivity extends TXBaseActivity {
	/**
	 * Splash delays in milliseconds: longDelay when a logon is needed, shortDelay when a stored
	 * login exists.
	 */
	private long longDelay = 2000;

	private long shortDelay = 1 * 1000;

	boolean needLogon = true;

	long delayMillis = longDelay;

	/**
	 * 升级数据库
	 */
	private void upgradeDatabase() {
		// Runs each listed version's SQL when compareVersion ranks it above the last recorded
		// version and not above the installed one. Example with the usual ordering: last 1.2,
		// installed 1.4 and entries 1.2, 1.3, 1.4, 1.5 run only 1.3 and 1.4, in file order, and an
		// entry marked force-logon also clears the session.
		ArrayList<TXVersion> versions = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// VersionXmlHandler matches on localName, which only a namespace-aware parser fills.
			factory.setNamespaceAware(true);
			
			SAXParser parser = factory.newSAXParser();
			
			XMLReader reader = parser.getXMLReader();
			
			VersionXmlHandler versionXmlHandler = new VersionXmlHandler();
			reader.setContentHandler(versionXmlHandler);

			InputStream in = this.getClassLoader().getResourceAsStream(
					"assets/databaseupdateini.xml");
			InputSource is = new InputSource(in);

			try {
				reader.parse(is);
			} finally {
				if (in != null) {
					in.close();
				}
			}

			versions = versionXmlHandler.getVersions();
			// The old version is stored before any SQL runs and the installed one only after the
			// loop. A parse error returns before either save, and a null list stops after the
			// first.
			AppUtils.savePref("LAST_APP_VERSION",
					AppConfig.getLastVersion());
			if (versions == null) {
				return;
			}
		} catch (Exception e) {
			LogUtil.error("TEST", "update database error " + e.toString());
			return;
		}
		TXDataManager dm = TXDataManager.getInstance();

		for (TXVersion version : versions) {
			if (AppUtils.compareVersion(version.getVersion(),
					AppConfig.getLastVersion()) > 0 &&
					AppUtils.compareVersion(
							version.getVersion(),
							AppConfig.getVersionName()) <= 0) {
				dm.execAll(version.getSqls());

				if (version.isForceLogon()) {
					UserSession.getInstance().clear();
				}
			}
		}
		
		AppUtils.savePref("LAST_APP_VERSION",
				AppConfig.getVersionName());
	}
	
	/**
	 * 同步用户数据
	 * @param userId
	 */
	private void syncUserData(int userId) {
		// In multi mode the server host is read from the "userinfo" preferences and ServiceGateway
		// is reset before syncAll, so the sync goes to that host.
		if(AppConfig.getMode() == SelectionMode.MODE_MULTI) {
			SharedPreferences preferences = this.getSharedPreferences(
					"userinfo",
					Activity.MODE_PRIVATE);
			AppConfig.setServerHost(preferences
					.getString("MENBERED_IP", ""));
			ServiceGateway.reset();
		}
		SharedPreferences preferences = this.getSharedPreferences(
				"cyvitec", Activity.MODE_PRIVATE);
		String schoolId = preferences.getString(
				"current_school_id", "");
		SyncManager.getInstance().syncAll(userId, this, null);
		List<TXFiles> temFiles = DataManager.getInstance().getPendingFiles(userId, schoolId);
		// Each pending file is handed on before the interrupted transfers are reset below.
		for (TXFiles txFiles : temFiles) {
			((TXApplication) getApplication()).getDownloadManager().addTask(txFiles);
		}
		DataManager.getInstance().resetFileStatus(userId, schoolId);
		DataManager.getInstance().resetSendingMessages(userId);
		TXDataManager.getInstance().markMomentsExpired(userId);
	}
	
	/**
	 * 安排页面的跳转
	 */
	private void scheduleNavigation() {
		SharedPreferences pref = this.getSharedPreferences(
				"cyvitec", Activity.MODE_PRIVATE);
		
		// A stored login means a nonzero user_id and a non-empty token; it skips logon and uses
		// the shorter delay.
		if (pref.getInt("user_id", 0) != 0
				&& !AppUtils.isEmpty(pref.getString("token", ""))) {
			needLogon = false;
			delayMillis = shortDelay;
		} else {
			needLogon = true;
			delayMillis = longDelay;
		}

		Handler handler = new Handler();
		handler.postDelayed(new SplashRunnable(this),
				delayMillis);
	}

	final void openLogonActivity() {
		Intent intent = new Intent();
		intent.setClass(this, TXLogonActivity.class);
		intent.putExtra("versionCheck", true);
		startActivity(intent);

		finish();
	}

	final void openMainOrSchool() {
		SharedPreferences pref = AppConfig.getContext().getSharedPreferences(
				"cyvitec", Activity.MODE_PRIVATE);
		// The user id comes from preferences and is 0 when none is stored.
		syncUserData(
				new TXUser(pref.getInt("user_id", 0), 
						pref.getString("user_name", "")).getId());
		// The session is loaded after syncing; hasSchool then picks the main screen or school
		// selection, and both paths pass versionCheck true.
		UserSession.getInstance().loadFromPreferences();
		Intent intent = new Intent();
		intent.putExtra("versionCheck", true);
		if (UserSession.getInstance().hasSchool()) {
			intent.setClass(this, TXMainActivity.class);
		} else {
			intent.setClass(this, TXSchoolOptionActivity.class);
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A file shared to the app (ACTION_SEND) waits in the application for the message screens.
		if (Intent.ACTION_SEND.equals(getIntent().getAction())) {
			Uri sharedUri = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
			if (sharedUri != null) {
				((TXApplication) getApplication()).setSharedFilePath(sharedUri.getPath());
			}
		}
		this.setContentView(LayoutIds.layout_splash);
		RelativeLayout rlyout = (RelativeLayout) this
				.findViewById(ResourceIds.splash_mainbg);
		ImageView imgView = (ImageView) this
				.findViewById(ResourceIds.splash_ico);
		TextView txtView = (TextView) this
				.findViewById(ResourceIds.splash_copyright);
		String appName = "";
		if (AppConfig.getMode() == SelectionMode.MODE_SINGLE) {
			rlyout.setBackgroundResource(DrawableIds.logon_bg4bt);
			imgView.setImageResource(DrawableIds.logon_logo4bt);
			txtView.setVisibility(View.GONE);
			appName = "BaoTuan application ";
		} else if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
			rlyout.setBackgroundResource(DrawableIds.logon_bg4is);
			imgView.setImageResource(DrawableIds.logon_logo4is);
			txtView.setVisibility(View.VISIBLE);
			appName = "iShare application ";
		}
		LogUtil.debug("test", appName + " start runnig");

		String lastApplicationVersion = AppUtils.getUserPref("LAST_APP_VERSION");

		// The last recorded app version is what upgradeDatabase compares against.
		AppConfig.setLastVersion(lastApplicationVersion);
		
		// With no recorded version, an existing database goes through upgradeDatabase, while a
		// missing one just records the installed version.
		if (lastApplicationVersion == null || lastApplicationVersion.length() == 0) {//如果首次加载APP
			//插入SQL脚本
			if (DatabaseHelper.databaseExists()) {
				upgradeDatabase();
			}  else {
				AppUtils.savePref("LAST_APP_VERSION",
						AppConfig.getVersionName());
				AppConfig.setLastVersion(lastApplicationVersion);
				TXDataManager.getInstance();
			}
		} else {
			// Later launches upgrade only when the recorded version ranks below the installed one;
			// otherwise the installed version name is saved again.
			if (AppUtils.compareVersion(
					AppConfig.getLastVersion(),
					AppConfig.getVersionName()) < 0) {
				upgradeDatabase();
			} else {
				AppUtils.savePref("LAST_APP_VERSION",
						AppConfig.getVersionName());
				AppConfig.setLastVersion(lastApplicationVersion);
			}
		}

		// Scheduled only after the database step, since both run on the main thread within
		// onCreate.
		scheduleNavigation();

	}

}
