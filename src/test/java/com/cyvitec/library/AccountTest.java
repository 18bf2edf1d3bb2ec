package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.CommonUtils;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXCheckUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.util.AppUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The account jobs through the app's screens against the server stand-in: log on, register,
 * recover a password, log out, version check, single-device check, session errors, and the start
 * with a saved user.
 */
public class AccountTest extends ServerTestCase {

	@Test
	public void logOnOpensMainAndSavesSession() {
		AccountEndpoints.User ann = user("ann", "North School");
		typeLogon("ann", PASSWORD);
		started(TXMainActivity.class);
		UserSession session = UserSession.getInstance();
		assertEquals(ann.id, session.user.getId());
		assertEquals(ann.id, server.session(session.token).userId);
		assertEquals(ann.school, session.schoolId);
	}

	@Test
	public void logOnRefusesWrongPasswordEmptyFieldAndUnknownEmail() {
		AccountEndpoints.User bea = user("bea", null);
		typeLogon("bea", "wrong");
		waitFor("the wrong password text", () -> text(ResourceIds2.name_password_incorrect).equals(toast()));
		typeLogon("bea", "");
		waitFor("the empty field text", () -> text(ResourceIds2.name_password_null).equals(toast()));
		typeLogon("bea@example.com", PASSWORD); // an e-mail-shaped name is looked up as an e-mail
		waitFor("the unknown e-mail text", () -> text(ResourceIds2.login_email_not_exist).equals(toast()));
		assertTrue(server.sessionsOf(bea.id).isEmpty());
	}

	@Test
	public void registerOpensSchoolChoiceAndRefusesTakenNameOrMismatch() throws Exception {
		signUp("carl", PASSWORD, PASSWORD);
		started(TXSchoolOptionActivity.class);
		AccountEndpoints.User carl = server.accounts.byName("carl");
		assertEquals(carl.id, server.session(UserSession.getInstance().token).userId);
		logOn(carl); // the password hash of logging on is the one registered

		signUp("carl", PASSWORD, PASSWORD);
		waitFor("the user exists text", () -> text(ResourceIds2.error_user_exist).equals(toast()));
		signUp("dora", PASSWORD, "other");
		waitFor("the mismatch text", () -> text(ResourceIds2.password_inconsistent).equals(toast()));
		assertNull(server.accounts.byName("dora"));
	}

	@Test
	public void findPasswordTellsUnknownEmailAndShowsSuccess() {
		user("eve", null).email = "eve@example.com";
		TXFindPassword find = launch(TXFindPassword.class, new Intent().putExtra("ip_address", host()));
		((CheckBox) find.findViewById(ResourceIds.logon_advanced_cb)).setChecked(true);
		EditText account = find.findViewById(ResourceIds.find_account);
		account.setText("nobody@example.com");
		find.findViewById(ResourceIds.square_joinin_submit).performClick();
		waitFor("the unknown e-mail text", () -> text(ResourceIds2.email_not_exist).equals(toast()));
		account.setText("eve@example.com");
		find.findViewById(ResourceIds.square_joinin_submit).performClick();
		waitFor("the success panel", () -> find.findViewById(ResourceIds.find_success).getVisibility() == View.VISIBLE);
	}

	@Test
	public void logOutReturnsToLogonAndEndsServerSession() throws Exception {
		logOn(user("fay", "West School"));
		String token = UserSession.getInstance().token;
		TXMainActivity main = launch(TXMainActivity.class, new Intent());
		main.findViewById(ResourceIds.configure_logout_button).performClick();
		started(TXLogonActivity.class);
		waitFor("the server session to end", () -> server.session(token) == null);
		assertEquals("", app().getSharedPreferences("cyvitec", 0).getString("token", ""));
	}

	@Test
	public void versionCheckShowsUpdateDialog() {
		server.accounts.versionFeatures.add("Faster sync");
		try {
			// newer than this one: the app may update (ok and cancel)
			server.accounts.latestVersion = "9.0";
			server.accounts.versionDescription = "Version 9 is out";
			launch(TXLogonActivity.class, new Intent().putExtra("versionCheck", true));
			AlertDialog dialog = dialog("Version 9 is out\nFaster sync\n");
			assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);

			// older than the oldest allowed: the app must update (ok only)
			server.accounts.oldestVersion = "9.0";
			server.accounts.versionDescription = "Please update";
			launch(TXLogonActivity.class, new Intent().putExtra("versionCheck", true));
			dialog = dialog("Please update\nFaster sync\n");
			assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
		} finally {
			server.accounts.latestVersion = server.accounts.oldestVersion = "1.0.0";
			server.accounts.versionFeatures.clear();
		}
	}

	/** Checked by device/verifyLogonStatus: the app's socket client does not connect yet. */
	@Test
	public void logonElsewhereLogsThisDeviceOut() throws Exception {
		AccountEndpoints.User gus = user("gus", "East School");
		logOn(gus);
		server.accounts.logon(gus, "tablet-2", "Pixel Tablet");
		launch(TXMainActivity.class, new Intent());
		AlertDialog dialog = dialog(null);
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Pixel Tablet"));
		assertEquals(0, app().getSharedPreferences("cyvitec", 0).getInt("user_id", 0));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(TXLogonActivity.class);
	}

	@Test
	public void badTokenOrFailedRelogonLogsOut() throws Exception {
		AccountEndpoints.User hal = user("hal", "South School");
		logOn(hal);
		server.logout(UserSession.getInstance().token); // 3028 on the next call: the profile's reload
		launch(TXMeUserInfoActivity.class, new Intent());
		dialog(text(ResourceIds2.fail_token_error)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(TXLogonActivity.class);
		assertEquals(0, app().getSharedPreferences("cyvitec", 0).getInt("user_id", 0));

		// a customer account is checked again on a return after a day: its password is no longer right
		logOn(hal);
		ActivityController<TXMainActivity> main = Robolectric.buildActivity(TXMainActivity.class, new Intent()).setup();
		TXCheckUser check = new TXCheckUser();
		check.setName("hal");
		check.setPwd("a-former-hash");
		check.setCustomerName("campus");
		check.setLastSecurityCheckTime("2020-01-01 00:00:00");
		AppUtils.savePref("CHECK_STRING", CommonUtils.encodeBase64String(CommonUtils.toJson(check)));
		foreground(false);
		main.pause().stop();
		foreground(true);
		main.restart().start().resume();
		dialog(text(ResourceIds2.relogon_failed_title)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		started(TXLogonActivity.class);
	}

	@Test
	public void splashWithSavedUserSyncsAndOpensMain() throws Exception {
		AccountEndpoints.User ivy = user("ivy", "Hill School");
		AccountEndpoints.User jon = user("jon", null);
		server.schools.join(ivy.school, jon.id, 1, false);
		server.accounts.befriend(ivy.id, jon.id);
		logOn(ivy);
		launch(TXSplashActivity.class, null);
		started(TXMainActivity.class);
		waitFor("the school and the friend in the database", () ->
				TXDataManager.getInstance().getSchool(ivy.school, ivy.id) != null
				&& DataManager.getInstance().getUsers(ivy.id, 1, ivy.school).size() == 1);
		assertEquals(jon.id, DataManager.getInstance().getUsers(ivy.id, 1, ivy.school).get(0).getId());
	}

	// ---- helpers

	static String text(int id) {
		return app().getString(id);
	}

	/** Waits for a dialog showing the message (any message when null). */
	static AlertDialog dialog(String message) {
		waitFor("a dialog " + (message == null ? "" : message), () -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing()
					&& (message == null || message.equals(shadowOf(dialog).getMessage().toString()));
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Puts the app's process in the foreground or the background. */
	static void foreground(boolean foreground) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = app().getPackageName();
		process.importance = foreground ? 100 : 400;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
	}

	/** Opens the logon screen's sign-up page, fills it with this server and taps "sign up". */
	static void signUp(String name, String password, String repeat) {
		TXLogonActivity logon = launch(TXLogonActivity.class, new Intent());
		logon.findViewById(ResourceIds.signupbutton).performClick();
		idle(200);
		((EditText) logon.findViewById(ResourceIds.signup_name)).setText(name);
		((EditText) logon.findViewById(ResourceIds.signup_password)).setText(password);
		((EditText) logon.findViewById(ResourceIds.signup_repeatpassword)).setText(repeat);
		((EditText) logon.findViewById(ResourceIds.signup_server)).setText(host());
		((CheckBox) logon.findViewById(ResourceIds.signup_advanced_cb)).setChecked(true);
		logon.findViewById(ResourceIds.signup_button).performClick();
	}
}
