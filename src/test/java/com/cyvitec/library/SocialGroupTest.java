package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.resources.R;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.library.view.TXSocialGroupOptionView;
import com.cyvitec.model.TXGroup;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.server.SocialEndpoints;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Social groups through their screens against the server stand-in: create, browse and mine, the
 * detail (follow, join or apply, leave, dismiss, like, comment, notifications, the creator's menu)
 * and edit.
 */
public class SocialGroupTest extends ServerTestCase {

	/** Logs the user on through the logon screen; the main screen stores its schools and groups. */
	static TXMainActivity openMain(AccountEndpoints.User user) {
		TXMainActivity main = MainScreenTest.openMain(user);
		idle(500);
		return main;
	}

	static String text(View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Picks the school in the school selection dialog on screen. */
	static void pickSchool(String name) {
		ListView schools = ((TXNavigationListView) ShadowDialog.getLatestDialog().findViewById(R.id.schoollist))
				.getContentListView();
		for (int i = 0; i < schools.getCount(); i++) {
			if (name.equals(((com.cyvitec.model.TXSchool) schools.getItemAtPosition(i)).schoolName)) {
				schools.performItemClick(null, i, 0);
				return;
			}
		}
		throw new AssertionError("no school " + name);
	}

	@Test
	public void createGroupInPickedSchoolWithPhotoThenNameTaken() throws Exception {
		AccountEndpoints.User ann = user("ann", "North School");
		SchoolEndpoints.School south = server.schools.create(ann.id, "South School");
		TXMainActivity main = openMain(ann);
		MainScreenTest.tabs(main).setCurrentTab(2);
		ShadowDialog.getLatestDialog().findViewById(R.id.selection_create_socialgroup).performClick();
		TXSocialGroupCreateActivity create = follow(TXSocialGroupCreateActivity.class);

		type(create.getWindow().getDecorView(), R.id.social_group_name, "Chess");
		type(create.getWindow().getDecorView(), R.id.social_group_description, "Knights and rooks");
		create.findViewById(R.id.social_group_need_verify_switch).performClick(); // on: open to all
		create.findViewById(R.id.social_group_school).performClick();
		pickSchool("South School");
		assertEquals("South School", text(create.getWindow().getDecorView(), R.id.social_group_school));
		// the header photo from the album
		create.findViewById(R.id.social_group_header).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.open_album).performClick();
		Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
		assertEquals(1, album.getIntExtra("max_photo_select", 0));
		shadowOf(create).receiveResult(album, 12, new Intent().putExtra("photo_select_list",
				new ArrayList<String>(List.of(NoteTest.photo("chess")))));
		create.rightButton.performClick();

		assertTrue(started(TXMainActivity.class).getBooleanExtra("back_to_main", false));
		SocialEndpoints.Group chess = server.social.group("Chess");
		assertEquals(south.schoolId, chess.schoolId);
		assertEquals("Knights and rooks", chess.description);
		String detail = AppUtils.decodeBase64String(chess.detailJson);
		assertTrue(detail, detail.contains("\"auditType\":0"));
		String photo = AppUtils.parseJson(detail, com.cyvitec.model.TXDetail.class).getPhotos().get(0).getAvatarId();
		assertTrue(server.files.file(photo).length > 0);
		TXGroup saved = TXDataManager.getInstance().getGroupByKey(ann.id, chess.id, south.schoolId);
		assertTrue(saved.isJoined());
		assertEquals(ann.id, saved.getCreatorId());

		// a second group of that name in that school is refused, and the screen stays
		TXSocialGroupCreateActivity again = launch(TXSocialGroupCreateActivity.class, new Intent());
		type(again.getWindow().getDecorView(), R.id.social_group_name, "Chess");
		again.findViewById(R.id.social_group_school).performClick();
		pickSchool("South School");
		again.rightButton.performClick();
		waitFor("the name-taken text", () -> again.getString(com.app.resources.ResourceIds2.group_create_error_10303)
				.equals(toast()));
		assertFalse(again.isFinishing());
	}

	/** The group names the list's rows show (its adapter's rows as they are now). */
	static List<String> names(ListView list) {
		android.widget.Adapter groups = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < groups.getCount(); i++) {
			names.add(text(groups.getView(i, null, list), R.id.social_group_item_name));
		}
		return names;
	}

	/** Taps the list's "load more" footer. */
	static void loadMore(ListView list) {
		for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
			View row = list.getAdapter().getView(i, null, list);
			if (row instanceof com.cyvitec.library.view.XListViewFooter) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no footer");
	}

	@Test
	public void browseHottestAndNewestTwentyAPageThenOpenOneFollowAndLike() {
		AccountEndpoints.User cat = user("cat", "North School");
		AccountEndpoints.User dan = user("dan", null);
		for (int i = 1; i <= 21; i++) {
			server.social.create(dan.id, "Group " + i, cat.school);
		}
		server.social.group("Group 5").followers.add(dan.id);
		server.social.create(dan.id, "Elsewhere", server.schools.create(dan.id, "Far School").schoolId);
		TXMainActivity main = openMain(cat);
		MainScreenTest.tabs(main).setCurrentTab(1);
		main.getFragmentManager().findFragmentById(R.id.tab2_fragment).getView().findViewById(R.id.imageView_shequn)
				.performClick();
		TXSocialGroupListActivity list = follow(TXSocialGroupListActivity.class);
		ListView groups = (ListView) list.findViewById(R.id.social_group_list);
		waitFor("a page", () -> names(groups).size() == 20);
		assertEquals("Group 5", names(groups).get(0));

		((com.cyvitec.library.view.TXSegmentView) list.findViewById(R.id.segment)).getChildAt(1).performClick();
		waitFor("the newest", () -> names(groups).size() == 20 && names(groups).get(0).equals("Group 21"));
		loadMore(groups);
		waitFor("the next page", () -> names(groups).size() == 21);
		assertEquals("Group 1", names(groups).get(20));

		groups.performItemClick(null, groups.getHeaderViewsCount() + 1, 0);
		TXSocialGroupDetailActivity detail = openDetail(started(TXSocialGroupDetailActivity.class));
		assertEquals("Group 20", detail.group.getName());
		// followed there (the list takes the group), a like counts once, as on the server
		SocialEndpoints.Group twenty = server.social.group("Group 20");
		detail.optionView.fansLayout.performClick();
		waitFor("followed", () -> twenty.followers.contains(cat.id) && "1".equals(detail.optionView.fansText.getText().toString()));
		detail.optionView.favoritesLayout.performClick();
		waitFor("liked", () -> twenty.likeCount == 1 && detail.optionView.favoritesLayout.isClickable());
		assertEquals("1", detail.optionView.favoritesText.getText().toString());
	}

	@Test
	public void myGroupsAnothersGroupsAndThePickerForAMomentOrActivity() {
		AccountEndpoints.User eve = user("eve", "North School");
		AccountEndpoints.User fay = user("fay", null);
		server.schools.join(eve.school, fay.id, SchoolEndpoints.ROLE_MEMBER, true);
		SocialEndpoints.Group chess = server.social.create(eve.id, "Chess", eve.school);
		server.social.create(fay.id, "Band", eve.school).followers.add(eve.id);
		server.social.create(fay.id, "Hiking", eve.school).followers.add(fay.id);
		openMain(eve);

		// mine: joined from the phone's store
		TXMySocialGroupsActivity mine = launch(TXMySocialGroupsActivity.class,
				new Intent().putExtra("PERSONAL_OTHER_USER_ID", -1));
		ListView list = (ListView) mine.findViewById(R.id.xListViewGroups);
		assertEquals(List.of("Chess"), names(list));
		// another's: joined and followed from the server
		TXMySocialGroupsActivity fays = launch(TXMySocialGroupsActivity.class,
				new Intent().putExtra("PERSONAL_OTHER_USER_ID", fay.id));
		ListView fayList = (ListView) fays.findViewById(R.id.xListViewGroups);
		waitFor("fay's groups", () -> names(fayList).equals(List.of("Hiking", "Band")));
		((com.cyvitec.library.view.TXSegmentView) fays.findViewById(R.id.segment)).getChildAt(1).performClick();
		assertEquals(List.of("Hiking"), names(fayList));

		// the picker: a moment posted in the picked group opens the group's moments
		TXMyAllSocialGroupsActivity picker = launch(TXMyAllSocialGroupsActivity.class,
				new Intent().putExtra("intent_type", "moment"));
		ListView groups = (ListView) picker.findViewById(R.id.xListViewGroups);
		groups.performItemClick(null, groups.getHeaderViewsCount(), 0);
		Intent post = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(TXCreateMomentActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(chess.id, ((TXGroup) post.getSerializableExtra("social_group")).getId());
		shadowOf(picker).receiveResult(post, 2, new Intent());
		Intent moments = started(TXMomentGroupActivity.class);
		assertEquals(0, moments.getIntExtra("social_group_tab_position", -1));
		assertTrue(picker.isFinishing());
		// for an activity from "my activities" the group goes back to the caller
		TXMyAllSocialGroupsActivity forMine = launch(TXMyAllSocialGroupsActivity.class,
				new Intent().putExtra("intent_type", "activity_in_my"));
		groups = (ListView) forMine.findViewById(R.id.xListViewGroups);
		groups.performItemClick(null, groups.getHeaderViewsCount(), 0);
		Intent create = shadowOf(forMine).getNextStartedActivityForResult().intent;
		assertEquals(TXCreateActivityActivity.class.getName(), create.getComponent().getClassName());
		shadowOf(forMine).receiveResult(create, 2, new Intent());
		assertEquals(2, shadowOf(forMine).getResultCode());
		assertEquals(chess.id, ((TXGroup) shadowOf(forMine).getResultIntent().getSerializableExtra("social_group")).getId());
	}

	/** Detail screens opened by a test, closed after it: their listeners are the app's statics. */
	private static final List<ActivityController<TXSocialGroupDetailActivity>> details = new ArrayList<ActivityController<TXSocialGroupDetailActivity>>();

	@After
	public void closeDetails() {
		for (ActivityController<TXSocialGroupDetailActivity> detail : details) {
			detail.pause().stop().destroy();
		}
		details.clear();
	}

	/** Opens the group's detail screen as a list row does, with the group as the viewer sees it. */
	static TXSocialGroupDetailActivity openDetail(SocialEndpoints.Group group, AccountEndpoints.User viewer) {
		TXGroup seen = AppUtils.parseJson(server.social.view(group, viewer.id).toString(), TXGroup.class);
		return openDetail(new Intent().putExtra("social_group", seen));
	}

	static TXSocialGroupDetailActivity openDetail(Intent intent) {
		ActivityController<TXSocialGroupDetailActivity> controller = Robolectric.buildActivity(
				TXSocialGroupDetailActivity.class, intent).setup();
		details.add(controller);
		TXSocialGroupDetailActivity detail = controller.get();
		waitFor("the group's lists", () -> detail.commentAdapter.getUsers() != null
				&& detail.praiseAdapter.getUsers() != null && detail.memberAdapter.getUsers() != null);
		return detail;
	}

	/** Picks the item of the title bar's popup menu. */
	static void menu(TXSocialGroupDetailActivity detail, int item) {
		detail.rightButton.performClick();
		ListView items = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.title_list);
		items.performItemClick(null, item, 0);
	}

	@Test
	public void aFollowTheServerRefusesIsNotReportedAsDone() throws Exception {
		AccountEndpoints.User una = user("una", "North School");
		AccountEndpoints.User vic = user("vic", null);
		SocialEndpoints.Group chess = server.social.create(vic.id, "Chess", una.school);
		logOn(una);
		TXSocialGroupDetailActivity detail = openDetail(chess, una);
		server.social.dismiss(chess.id);

		detail.optionView.fansLayout.performClick();
		waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(detail.getString(R.string.social_group_follow_alert).equals(toast()));
		assertEquals("0", detail.optionView.fansText.getText().toString());
	}

	@Test
	public void memberJoinsSetsNotificationsFollowsLikesCommentsAndLeaves() throws Exception {
		AccountEndpoints.User gil = user("gil", "North School");
		AccountEndpoints.User hal = user("hal", null);
		SocialEndpoints.Group hiking = server.social.create(hal.id, "Hiking", gil.school);
		logOn(gil);
		TXSocialGroupDetailActivity detail = openDetail(hiking, gil);
		TXSocialGroupOptionView options = detail.optionView;

		detail.rightButton.performClick(); // "join"
		waitFor("joined", () -> hiking.members.contains(gil.id) && detail.group.isJoined());
		assertEquals(detail.getString(R.string.social_group_join_successs), toast());

		detail.findViewById(R.id.social_group_detail_notify_switch).performClick();
		waitFor("notifications off, kept", () -> {
			TXGroup kept = com.cyvitec.common.DataManager.getInstance().findGroup(hiking.id, gil.id, gil.school);
			return kept != null && kept.getNotificationPermission() == 1;
		});

		options.fansLayout.performClick();
		waitFor("followed", () -> hiking.followers.contains(gil.id) && "1".equals(options.fansText.getText().toString()));
		options.fansLayout.performClick();
		waitFor("unfollowed", () -> hiking.followers.isEmpty() && "0".equals(options.fansText.getText().toString()));

		options.favoritesLayout.performClick();
		waitFor("liked", () -> hiking.likeCount == 1 && options.favoritesLayout.isClickable());
		String like = server.comments.likeOf(0, String.valueOf(hiking.id), gil.id);
		assertEquals(like, detail.group.getLikedByMe());
		assertEquals("1", options.favoritesText.getText().toString());
		options.favoritesLayout.performClick();
		waitFor("unliked", () -> hiking.likeCount == 0 && options.favoritesLayout.isClickable());
		assertEquals("0", options.favoritesText.getText().toString());

		options.commentsLayout.performClick();
		type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.editor_input, "Nice trails");
		ShadowDialog.getLatestDialog().findViewById(R.id.input_box_send_btn).performClick();
		waitFor("the comment", () -> hiking.commentsCount == 1 && detail.commentAdapter.getCount() == 1);
		assertEquals("Nice trails", AppUtils.decodeBase64String(
				server.comments.on(0, String.valueOf(hiking.id), 0).get(0).commentTextBase64));

		menu(detail, 1); // leave
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
				.performClick();
		waitFor("left", () -> detail.getString(R.string.social_group_leave_successs).equals(toast()));
		assertFalse(hiking.members.contains(gil.id));
		assertEquals(detail.getString(R.string.social_group_join), detail.rightButton.getText().toString());
	}

	@Test
	public void applyingToAnAuditedGroupAndALikeTheServerRefusesIsUndone() throws Exception {
		AccountEndpoints.User ivy = user("ivy", "North School");
		AccountEndpoints.User jon = user("jon", null);
		SocialEndpoints.Group club = server.social.create(jon.id, "Club", ivy.school);
		club.detailJson = AppUtils.encodeBase64String("{\"auditType\":1}");
		logOn(ivy);
		TXSocialGroupDetailActivity detail = openDetail(club, ivy);

		detail.rightButton.performClick();
		waitFor("applied", () -> detail.group.getMemberRequestCount() == 1);
		assertTrue(club.roster.requests.containsKey(ivy.id));
		assertFalse(club.members.contains(ivy.id));
		assertFalse(detail.group.isJoined());
		assertEquals(detail.getString(R.string.social_group_apply_successs), toast());

		server.social.dismiss(club.id);
		detail.optionView.favoritesLayout.performClick();
		assertFalse(detail.optionView.favoritesLayout.isClickable());
		waitFor("the like undone", () -> detail.optionView.favoritesLayout.isClickable()
				&& "0".equals(detail.optionView.favoritesText.getText().toString()));
		assertFalse(detail.group.isLikedByMe());
		assertEquals(0, detail.praiseAdapter.getCount());
	}

	@Test
	public void editTextsAndPhotosFromCameraAndAlbumThenDismiss() throws Exception {
		AccountEndpoints.User lee = user("lee", "North School");
		SocialEndpoints.Group band = server.social.create(lee.id, "Band", lee.school);
		openMain(lee);
		TXSocialGroupDetailActivity detail = openDetail(band, lee);
		menu(detail, 1); // the creator's "more" button opens the menu (it does not join): edit
		assertEquals(java.util.Set.of(lee.id), band.members);
		Intent editing = shadowOf(detail).getNextStartedActivityForResult().intent;
		TXSocialGroupEditActivity edit = launch(TXSocialGroupEditActivity.class, editing);
		type(edit.getWindow().getDecorView(), R.id.social_group_detail_name, "Big Band");
		type(edit.getWindow().getDecorView(), R.id.social_group_detail_description_edittext, "Loud");

		edit.photoGrid.getChildAt(0).performClick(); // the add tile
		ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
		Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		java.nio.file.Files.copy(new java.io.File(NoteTest.photo("stage")).toPath(), // the camera writes it
				new java.io.File(camera.getStringExtra("path")).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(edit).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		edit.photoGrid.getChildAt(1).performClick(); // the add tile, after the new photo
		ShadowDialog.getLatestDialog().findViewById(R.id.open_album).performClick();
		Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(TXPhotoAlbumActivity.class.getName(), album.getComponent().getClassName());
		shadowOf(edit).receiveResult(album, 12, new Intent().putExtra("photo_select_list",
				new ArrayList<String>(List.of(NoteTest.photo("drums")))));
		edit.rightButton.performClick();

		waitFor("saved", () -> edit.isFinishing());
		assertEquals("Big Band", band.name);
		assertEquals("Loud", band.description);
		List<com.cyvitec.model.TXDetailPhoto> photos = AppUtils.parseJson(AppUtils.decodeBase64String(band.detailJson),
				com.cyvitec.model.TXDetail.class).getPhotos();
		assertEquals(2, photos.size());
		for (com.cyvitec.model.TXDetailPhoto photo : photos) {
			assertTrue(server.files.file(photo.getAvatarId()).length > 0);
			assertTrue(server.files.file(photo.getAvatarThumbnailId()).length > 0);
		}
		// the detail screen shows the saved group
		shadowOf(detail).receiveResult(editing, android.app.Activity.RESULT_OK, null);
		assertEquals("Big Band", detail.group.getName());
		assertEquals(2, detail.photoIds.size());

		menu(detail, 2); // dismiss, once confirmed
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
				.performClick();
		waitFor("dismissed", () -> detail.isFinishing());
		assertEquals(null, server.social.group(band.id));
		assertEquals(null, TXDataManager.getInstance().getGroupByKey(lee.id, band.id, lee.school));
	}
}

