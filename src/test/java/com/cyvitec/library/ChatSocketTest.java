package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;

import java.util.List;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXSession;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.MessageEndpoints;
import com.cyvitec.util.AppUtils;
import com.cyvitec.web.service.TXMessageService;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The message socket against the server stand-in: the main screen starts TXMessageService, which
 * connects, receipts every frame and stores what the other user sends.
 */
public class ChatSocketTest extends ChatTestCase {

	/** Ann logs on through the logon screen; the main screen starts the message service. */
	static void logOnAndConnect() {
		makeUsers();
		typeLogon(ann.name, PASSWORD);
		follow(TXMainActivity.class);
		Intent start;
		do {
			start = shadowOf(app()).getNextStartedService();
		} while (!TXMessageService.class.getName().equals(start.getComponent().getClassName()));
		startService(start);
	}

	@Test
	public void receivesLive() {
		logOnAndConnect();
		AccountEndpoints.User carl = schoolmate("carl");
		server.accounts.befriend(ann.id, carl.id);
		receive(bob, "hello ann");
		assertEquals(1000, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		receive(carl, "hi from carl");
		assertEquals(-carl.id, sessions().get(0).getId());
		// with the me page's vibration switch off, no vibration (2 s after the last one)
		AppUtils.saveBooleanPref("message_vibrate_switch", false);
		ShadowVibrator.reset();
		SystemClock.sleep(2100);
		receive(bob, "still there?");
		TXSession top = sessions().get(0);
		assertEquals(-bob.id, top.getId());
		assertEquals(2, top.getHistoryMessageCount());
		assertEquals("still there?", AppUtils.decodeBase64String(top.getLastMessageDegest()));
		assertEquals(0, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// in the background a notification shows; a frame already stored is dropped
		RunningAppProcessInfo process = new RunningAppProcessInfo(app().getPackageName(), 1, null);
		process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
		String id = receive(bob, "see the notice");
		Notification notice = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals("see the notice", shadowOf(notice).getContentText());
		JsonObject again = frame(0, bob, MessageEndpoints.base64("x"));
		again.addProperty("messageIDText", id);
		server.push(ann.id, again);
		waitFor("receipt", () -> server.undelivered(ann.id).isEmpty());
		idle(500);
		assertEquals(3, sessions().get(0).getHistoryMessageCount());
	}

	@Test
	public void loggedOnElsewhereLeadsToLogon() throws Exception {
		logOnAnn();
		server.accounts.logon(ann, "another-device", "iPad");
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("iPad"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(TXLogonActivity.class);
		assertNull(app().getSharedPreferences("cyvitec", 0).getString("token", null));
		waitFor("socket closed", () -> !server.connected(ann.id));
	}

	@Test
	public void reconnectsAfterDropAndGetsWhatWaited() throws Exception {
		logOnAnn();
		server.drop(ann.id);
		receive(bob, "sent while you were away");
		assertTrue(server.connected(ann.id));
	}
}
