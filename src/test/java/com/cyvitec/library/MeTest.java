package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXRecievedNotification;
import com.cyvitec.model.TXSchool;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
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
}
