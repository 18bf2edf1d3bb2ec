package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.app.resources.ResourceIds;
import com.cyvitec.AppStart;
import com.cyvitec.AppTestCase;
import com.cyvitec.application.TXApplication;
import com.cyvitec.dao.DatabaseHelper;
import com.cyvitec.util.AppUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: splash, then the logon screen; the database upgrade scripts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

	@Test
	public void freshInstallShowsSplashThenLogon() throws Exception {
		AppStart.run(4);
		assertEquals(TXSplashActivity.class, AppStart.screens.get(0).getClass());
		TXLogonActivity logon = (TXLogonActivity) AppStart.screens.get(1);
		assertNotNull((EditText) logon.findViewById(ResourceIds.logon_username));
		assertNotNull((EditText) logon.findViewById(ResourceIds.logon_password));
		assertNotNull((EditText) logon.findViewById(ResourceIds.logon_server));
		assertTrue(new File("target/screens/1-TXSplashActivity.png").length() > 0);
		assertTrue(new File("target/screens/2-TXLogonActivity.png").length() > 0);
	}

	@Test
	public void upgradeRunsNewerVersionScriptsOnce() {
		// an older version ran before, and its database is in place without the new index
		com.cyvitec.common.DataManager.getInstance();
		database().execSQL("DROP INDEX IF EXISTS idx_moments_key");
		AppUtils.savePref("LAST_APP_VERSION", "0.9.0");

		launch(TXSplashActivity.class, null);
		assertTrue(indexExists());
		assertEquals("1.0.0", AppUtils.getUserPref("LAST_APP_VERSION"));

		// the same version does not run its scripts again
		database().execSQL("DROP INDEX idx_moments_key");
		launch(TXSplashActivity.class, null);
		assertTrue(!indexExists());
	}

	@Test
	public void plainTextSharedToTheAppStillStarts() {
		// a share of text carries no stream: no file waits, and the start goes on to the logon
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "hello");
		launch(TXSplashActivity.class, share);
		assertNull(((TXApplication) app()).getSharedFilePath());
		assertNotNull(started(TXLogonActivity.class));
	}

	static SQLiteDatabase database() {
		return SQLiteDatabase.openDatabase(AppConfig.getDatabaseDir() + DatabaseHelper.DB_NAME,
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	static boolean indexExists() {
		Cursor cursor = database().rawQuery(
				"SELECT name FROM sqlite_master WHERE type='index' AND name='idx_moments_key'", null);
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}
}
