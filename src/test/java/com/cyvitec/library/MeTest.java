package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXRecievedNotification;
import com.cyvitec.model.TXSchool;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.SchoolEndpoints;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "me" page and the screens it opens: own profile, gender, password, about, browser; another
 * user's profile; the screens nothing starts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest extends ServerTestCase {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits for the toast with the string (ToastUtil shows it from a thread of its own). */
	static void toasted(int string) {
		waitFor("the toast " + app().getString(string), () -> app().getString(string).equals(toast()));
	}

	@Test
	public void mePageShowsProfileSchoolUnreadCoinsCacheAndOpensEachRow() throws Exception {
		AccountEndpoints.User eve = user("eve", "North School");
		SchoolEndpoints.School east = server.schools.create(eve.id, "East School");
		server.coins.setBalance(eve.id, 42);
		TXMainActivity main = MainScreenTest.openMain(eve);
		FileOutputStream cached = new FileOutputStream(new File(AppConfig.getTempCacheDir(), "cached"));
		cached.write(new byte[2048]);
		cached.close();
		TXRecievedNotification notice = new TXRecievedNotification();
		notice.setId("n1");
		notice.setSchoolId(east.schoolId);
		TXDataManager.getInstance().saveNotification(notice, eve.id, false);

		MainScreenTest.tabs(main).setCurrentTab(4);
		View me = main.getFragmentManager().findFragmentById(R.id.tab4_fragment).getView();
		assertEquals("eve", text(me, R.id.me_nickname));
		assertEquals("eve", text(me, R.id.me_username));
		assertEquals("North School", text(me, R.id.me_now_school));
		assertEquals("1", text(me, R.id.me_school_new_count)); // a notice in the other school
		assertEquals("1", MainScreenTest.badge(main, 4).getText().toString());
		waitFor("the coins", () -> text(me, R.id.me_coins_num).equals("42"));
		waitFor("the cache size", () -> text(me, R.id.me_cache_size).equals("2.0KB"));
		me.findViewById(R.id.me_clear_cache).performClick();
		waitFor("the cleared cache", () -> text(me, R.id.me_cache_size).equals("0.0B"));

		// the switches are kept inverted: on (checked) stores false
		me.findViewById(R.id.me_message_voice).performClick();
		assertFalse(app().getSharedPreferences("cyvitec", 0).getBoolean("message_voice_switch", true));
		me.findViewById(R.id.me_message_vibration).performClick();
		assertFalse(app().getSharedPreferences("cyvitec", 0).getBoolean("message_vibrate_switch", true));

		int[] rows = { R.id.me_photo, R.id.me_infomation_layout, R.id.me_about_cyvitec, R.id.me_moment,
				R.id.me_group, R.id.me_file, R.id.me_activity, R.id.me_favorite, R.id.me_coins, R.id.me_school,
				R.id.me_now_school };
		Class<?>[] screens = { TXImagesPreviewerActivity.class, TXMeUserInfoActivity.class,
				TXMeAboutActivity.class, TXMyMomentsActivity.class, TXMySocialGroupsActivity.class,
				TXFilesActivity.class, TXMyActivitiesActivity.class, TXMyFavoriteActivity.class,
				TXMyCoinsActivity.class, TXMySchoolListActivity.class, TXSchoolDetailActivity.class };
		for (int i = 0; i < rows.length; i++) {
			me.findViewById(rows[i]).performClick();
			Intent intent = started(screens[i]);
			assertTrue(app().getPackageManager().resolveActivity(intent, 0) != null);
			if (screens[i] == TXSchoolDetailActivity.class) {
				assertEquals(eve.school, ((TXSchool) intent.getSerializableExtra("school")).schoolId);
			}
		}
	}

	/** A small JPEG at the path, as the camera or the album would give. */
	static void photo(String path) throws Exception {
		new File(path).getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	@Test
	public void editOwnAvatarFromCameraAndAlbumAndBirthday() throws Exception {
		AccountEndpoints.User fay = user("fay", "North School");
		logOn(fay);
		TXMeUserInfoActivity info = launch(TXMeUserInfoActivity.class, new Intent());
		waitFor("the profile", () -> text(info.getWindow().getDecorView(), R.id.me_user_info_name_textview).equals("fay"));

		// camera: the app names the file, the camera writes it
		info.findViewById(R.id.me_user_info_avatar_linearlayout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
		Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		photo(camera.getStringExtra("path"));
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor("the avatar on the server", () -> server.accounts.user(fay.id).avatarId != null);
		String first = server.accounts.user(fay.id).avatarId;
		assertTrue(server.files.file(first).length > 0);
		assertTrue(server.files.file(server.accounts.user(fay.id).avatarThumbnailId).length > 0);
		waitFor("the avatar in the session", () -> first.equals(UserSession.getInstance().user.getAvatarId()));

		// album: one photo picked
		info.findViewById(R.id.me_user_info_avatar_linearlayout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.open_album).performClick();
		Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(TXPhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
		assertEquals(1, album.getIntExtra("max_photo_select", 0));
		String picked = AppConfig.getCameraDir() + "picked.jpg";
		photo(picked);
		ArrayList<String> list = new ArrayList<String>(List.of(picked));
		shadowOf(info).receiveResult(album, 12, new Intent().putExtra("photo_select_list", list));
		waitFor("the second avatar", () -> !first.equals(server.accounts.user(fay.id).avatarId));

		// birthday
		info.findViewById(R.id.me_user_info_age_linearlayout).performClick();
		View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
		((DatePicker) picker.findViewById(R.id.me_modity_birthday_datePicker)).updateDate(2001, 2, 15);
		picker.findViewById(R.id.me_modify_birthday_save_textview).performClick();
		waitFor("the birthday", () -> "2001-03-15 00:00:00".equals(server.accounts.user(fay.id).birthday));
		assertEquals("2001-03-15 00:00:00", UserSession.getInstance().user.getBirthday());
	}

	/** Opens the profile row's editor, types the text and saves. */
	static TXUserChangeInfoActivity edit(TXMeUserInfoActivity info, int row, String text) {
		info.findViewById(row).performClick();
		TXUserChangeInfoActivity editor = follow(TXUserChangeInfoActivity.class);
		((EditText) editor.findViewById(R.id.group_change_content_textview)).setText(text);
		editor.findViewById(R.id.titlebar_right_button).performClick();
		return editor;
	}

	@Test
	public void editGenderAndTextFields() throws Exception {
		AccountEndpoints.User gus = user("gus", "North School");
		gus.gender = 1;
		gus.emailVerificationStatus = 0; // no e-mail bound yet
		user("hal", null).email = "hal@school.org";
		logOn(gus);
		TXMeUserInfoActivity info = launch(TXMeUserInfoActivity.class, new Intent());
		waitFor("the profile", () -> text(info.getWindow().getDecorView(), R.id.me_user_info_name_textview).equals("gus"));

		// saving the gender without a tap keeps the stored one; a tap changes it
		info.findViewById(R.id.me_user_info_gender_linearlayout).performClick();
		TXMeModifyGenderActivity gender = follow(TXMeModifyGenderActivity.class);
		gender.findViewById(R.id.titlebar_right_button).performClick();
		waitFor("the saved gender", gender::isFinishing);
		assertEquals(1, server.accounts.user(gus.id).gender);
		gender = launch(TXMeModifyGenderActivity.class, new Intent());
		gender.findViewById(R.id.me_modify_gender_male_button).performClick();
		gender.findViewById(R.id.titlebar_right_button).performClick();
		waitFor("the male gender", () -> server.accounts.user(gus.id).gender == 0);

		int[] rows = { R.id.me_user_info_nickname_linearlayout, R.id.me_user_info_class_linearlayout,
				R.id.me_user_info_sign_linearlayout, R.id.me_user_info_hobby_linearlayout };
		for (int row : rows) {
			waitFor("the saved field", edit(info, row, " Gus " + row + " ")::isFinishing);
		}
		AccountEndpoints.User saved = server.accounts.user(gus.id);
		assertEquals(List.of("Gus " + rows[0], "Gus " + rows[1], "Gus " + rows[2], "Gus " + rows[3]),
				List.of(saved.nickName, saved.myClass, saved.autograph, saved.hobby));
		assertEquals("Gus " + rows[0], UserSession.getInstance().user.getPersonNickname());

		// e-mail: a malformed one is refused by the form, a taken one by the server
		TXUserChangeInfoActivity email = edit(info, R.id.me_user_info_email_linearlayout, "gus.school.org");
		toasted(R.string.groups_input_content_email_error);
		assertFalse(email.isFinishing());
		email = edit(info, R.id.me_user_info_email_linearlayout, "hal@school.org");
		toasted(R.string.modify_email_exist);
		assertFalse(email.isFinishing());
		waitFor("the e-mail", edit(info, R.id.me_user_info_email_linearlayout, "gus@school.org")::isFinishing);
		assertEquals("gus@school.org", server.accounts.user(gus.id).email);
	}

	/** Types the three fields of the password screen and commits; gives the alert shown. */
	static String changePassword(TXMeChangePasswordActivity screen, String old, String password, String again) {
		((EditText) screen.findViewById(R.id.me_old_password_edittext)).setText(old);
		((EditText) screen.findViewById(R.id.me_new_password_edittext)).setText(password);
		((EditText) screen.findViewById(R.id.me_new_password_confirm_edittext)).setText(again);
		screen.findViewById(R.id.modify_password_commit).performClick();
		return text(screen.getWindow().getDecorView(), R.id.me_change_password_alert_textview);
	}

	@Test
	public void changePasswordThenLogOnWithTheNewOne() throws Exception {
		AccountEndpoints.User ivy = user("ivy", "North School");
		logOn(ivy);
		TXMeChangePasswordActivity screen = launch(TXMeChangePasswordActivity.class, new Intent());
		assertEquals(app().getString(R.string.me_modify_password_error_2), changePassword(screen, " ", "new1", "new1"));
		assertEquals(app().getString(R.string.me_modify_password_error_3), changePassword(screen, PASSWORD, "  ", "  "));
		assertEquals(app().getString(R.string.me_modify_password_error_1), changePassword(screen, PASSWORD, "new1", "new2"));
		changePassword(screen, "wrong", "new1", "new1");
		String wrong = app().getString(R.string.me_modify_password_error_5);
		waitFor("the server's refusal", () -> wrong.equals(text(screen.getWindow().getDecorView(), R.id.me_change_password_alert_textview)));

		changePassword(screen, PASSWORD, "new1", "new1");
		waitFor("the change", screen::isFinishing);
		toasted(R.string.me_modify_password_success);
		typeLogon("ivy", "new1");
		started(TXMainActivity.class);
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aboutShowsItsPageAndTheBrowserFollowsItsPages() throws Exception {
		AccountEndpoints.User liz = user("liz", null);
		logOn(liz);
		TXMeAboutActivity about = launch(TXMeAboutActivity.class, new Intent());
		WebView page = (WebView) about.findViewById(R.id.me_about_webview);
		assertEquals("file:///android_asset/about.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(app().getAssets().open("about.html").read() > 0);

		TXInternalBrowser browser = launch(TXInternalBrowser.class,
				new Intent().putExtra("url_address", "example.org/start"));
		WebView web = (WebView) browser.findViewById(R.id.internal_browser);
		assertEquals("http://example.org/start", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Start page");
		assertEquals("Start page", browser.titleText.getText().toString());
		// a link stays in the browser; back goes through the history, then leaves
		web.getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/next");
		assertEquals("http://example.org/next", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).setCanGoBack(true);
		back(browser);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(browser.isFinishing());
		shadowOf(web).setCanGoBack(false);
		back(browser);
		assertTrue(browser.isFinishing());
		// a download opens in the system
		shadowOf(web).getDownloadListener().onDownloadStart("http://example.org/a.pdf", "", "", "application/pdf", 10);
		Intent view = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.org/a.pdf", view.getDataString());
	}

	static TXUserProfileActivity profile(AccountEndpoints.User user) {
		TXUserProfileActivity profile = launch(TXUserProfileActivity.class,
				new Intent().putExtra("PERSONAL_USER_ID", user.id).putExtra("scope_type", 1));
		waitFor("the profile", () -> user.hobby.equals(text(profile.getWindow().getDecorView(), R.id.user_profile_favourite))
				&& profile.sendMessageButton.isEnabled());
		return profile;
	}

	@Test
	public void userProfileSendsMessageAddsAndDeletesFriend() throws Exception {
		AccountEndpoints.User max = user("max", "North School");
		AccountEndpoints.User ned = user("ned", null);
		ned.hobby = "chess";
		AccountEndpoints.User oli = user("oli", null);
		oli.hobby = "golf";
		server.schools.join(max.school, oli.id, SchoolEndpoints.ROLE_MEMBER, false);
		server.accounts.befriend(max.id, oli.id);
		typeLogon("max", PASSWORD); // with the friends synced
		started(TXMainActivity.class);

		TXUserProfileActivity profile = profile(ned);
		View root = profile.getWindow().getDecorView();
		assertEquals("ned", text(root, R.id.user_profile_nickname));
		assertEquals(View.VISIBLE, profile.addFriendButton.getVisibility());
		assertEquals(View.GONE, profile.deleteFriendButton.getVisibility());
		profile.sendMessageButton.performClick();
		assertTrue(started(TXGroupsChatRoomActivity.class).hasExtra("session"));
		assertTrue(profile.isFinishing());

		// add friend: the request with its text goes to the server
		profile = profile(ned);
		profile.addFriendButton.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.alert_input)).setText("hello ned");
		ask.findViewById(R.id.confirm_btn).performClick();
		waitFor("the friend request", () -> !server.undelivered(ned.id).isEmpty());
		assertEquals(102, server.undelivered(ned.id).get(0).get("type").getAsInt());

		// delete friend
		profile = profile(oli);
		assertEquals(View.VISIBLE, profile.deleteFriendButton.getVisibility());
		profile.deleteFriendButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the friendship to end", () -> !server.accounts.friends(max.id, oli.id));
	}

	@Test
	public void screensNothingStartsOpenByIntent() throws Exception {
		logOn(user("pat", null));
		Class<?>[] screens = { TXLogonOptionActivity.class, TXRegisterSuccessActivity.class,
				TXAccountInfoActivity.class, TXAssessibilityActivity.class, TXMeModifyAgeActivity.class };
		for (Class<?> screen : screens) {
			Intent intent = new Intent(app(), screen);
			assertTrue(app().getPackageManager().resolveActivity(intent, 0) != null);
			Activity activity = launch(screen.asSubclass(Activity.class), intent);
			assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
		}
	}
}
