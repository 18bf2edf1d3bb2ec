package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.ActivityEndpoints;
import com.cyvitec.server.SocialEndpoints;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Activities: the create and edit form, the detail screen (join, leave, close, cancel, the
 * closing request), and the lists (a group's, mine with its filter, the ranking).
 */
public class ActivityTest extends ServerTestCase {

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The social group as the app keeps it. */
	static TXGroup group(SocialEndpoints.Group group) {
		TXGroup txGroup = new TXGroup();
		txGroup.setId(group.id);
		txGroup.setName(group.name);
		return txGroup;
	}

	/** The activity as the server shows it to the viewer. */
	static TXActivity activity(ActivityEndpoints.Activity activity, int viewerId) {
		return AppUtils.parseJson(server.activities.view(activity, viewerId).toString(), TXActivity.class);
	}

	/** Opens a row's picker in the form, (for a time) turns a wheel, and taps "finish". */
	static Dialog picker(TXCreateActivityActivity create, int row) {
		create.findViewById(row).performClick();
		idle(100);
		return ShadowDialog.getLatestDialog();
	}

	static void pickTime(TXCreateActivityActivity create, int row, int wheel, int items) {
		Dialog dialog = picker(create, row);
		WidgetsTest.roll(dialog.findViewById(wheel), items);
		dialog.findViewById(ResourceIds.finish_btn).performClick();
	}

	@Test
	public void createAnActivityWithTheFormThenEditIt() throws Exception {
		AccountEndpoints.User ann = user("ann", "North");
		SocialEndpoints.Group hikers = server.social.create(ann.id, "Hikers", ann.school);
		logOn(ann);
		TXCreateActivityActivity create = launch(TXCreateActivityActivity.class,
				new Intent().putExtra("social_group", group(hikers)));
		type(create, ResourceIds.create_activity_title, "Hike");
		type(create, ResourceIds.create_activity_position, "Hill");
		type(create, ResourceIds.create_activity_description, "Bring water");
		create.startTimeText.setText("2030-05-10 09:00");
		pickTime(create, ResourceIds.create_activity_start_time_layout, ResourceIds.hour, 1);
		create.endTimeText.setText("2030-05-10 10:00");
		pickTime(create, ResourceIds.create_activity_end_time_layout, ResourceIds.hour, 2);
		Dialog members = picker(create, ResourceIds.create_activity_members_count_layout);
		members.findViewById(ResourceIds.memeber_limit).performClick();
		((EditText) members.findViewById(ResourceIds.memeber_limit_number)).setText("12");
		members.findViewById(ResourceIds.finish_btn).performClick();
		Dialog cost = picker(create, ResourceIds.create_activity_cost_layout);
		cost.findViewById(ResourceIds.cost_manaa).performClick();
		((EditText) cost.findViewById(ResourceIds.coins_number)).setText("300");
		cost.findViewById(ResourceIds.finish_btn).performClick();
		Dialog range = picker(create, ResourceIds.create_activity_range_layout);
		range.findViewById(ResourceIds.range_public).performClick();
		range.findViewById(ResourceIds.finish_btn).performClick();
		create.findViewById(ResourceIds.create_activity_need_verify_switch).performClick();
		// a photo from the album
		create.photosGrid.getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.open_album).performClick();
		Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
		shadowOf(create).receiveResult(album, 12, new Intent().putExtra("photo_select_list",
				new ArrayList<String>(List.of(NoteTest.photo("hill")))));
		create.rightButton.performClick();

		waitFor("created", create::isFinishing);
		assertEquals(2, shadowOf(create).getResultCode());
		ActivityEndpoints.Activity hike = server.activities.activity(create.activity.getId());
		assertEquals("Hike", hike.activityName);
		assertEquals("Hill", hike.activityPlace);
		assertEquals("Bring water", hike.activityDesc);
		assertEquals("2030-05-10 10:00:00", hike.startTime);
		assertEquals("2030-05-10 12:00:00", hike.endTime);
		assertEquals(12, hike.memberCountLimit);
		assertEquals(2, hike.paymentType);
		assertEquals(300, hike.predictCoins);
		assertEquals(TXActivity.ACCESS_LEVEL_PUBLIC, hike.accessLevel);
		assertEquals("Hikers", hike.groupName);
		String photo = create.activity.getFiles().get(0).uuid;
		assertTrue(server.files.file(photo).length > 0);

		// the creator edits it: the form opens filled in
		TXCreateActivityActivity edit = launch(TXCreateActivityActivity.class,
				new Intent().putExtra("activity", activity(hike, ann.id)));
		assertEquals("Hill", text(edit, ResourceIds.create_activity_position));
		assertEquals("2030-05-10 12:00", edit.endTimeText.getText().toString());
		type(edit, ResourceIds.create_activity_title, "Long hike");
		edit.rightButton.performClick();
		waitFor("edited", edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("Long hike", hike.activityName);
		assertEquals(photo, ((TXActivity) shadowOf(edit).getResultIntent().getSerializableExtra("activity"))
				.getFiles().get(0).uuid);
	}

	@Test
	public void anEndBeforeTheStartIsRefusedAndALaterStartMovesTheEnd() throws Exception {
		logOn(user("bo", "North"));
		TXCreateActivityActivity create = launch(TXCreateActivityActivity.class,
				new Intent().putExtra("social_group", new TXGroup()));
		create.startTimeText.setText("2030-05-10 09:00");
		create.endTimeText.setText("2030-05-10 11:00");
		pickTime(create, ResourceIds.create_activity_end_time_layout, ResourceIds.hour, -3);
		assertEquals("2030-05-10 11:00", create.endTimeText.getText().toString());
		pickTime(create, ResourceIds.create_activity_start_time_layout, ResourceIds.hour, 4);
		assertEquals("2030-05-10 13:00", create.startTimeText.getText().toString());
		assertEquals("2030-05-10 13:00", create.endTimeText.getText().toString());
	}

	/** Opens the detail screen of the activity as the app's user sees it, and waits for its refresh. */
	static TXGroupActivityDetailActivity detail(ActivityEndpoints.Activity activity) {
		int shown = ShadowDialog.getShownDialogs().size();
		TXGroupActivityDetailActivity detail = launch(TXGroupActivityDetailActivity.class, new Intent()
				.putExtra("activity", activity(activity, UserSession.getInstance().user.getId())));
		Dialog loading = ShadowDialog.getShownDialogs().get(shown);
		waitFor("the refresh", () -> !loading.isShowing());
		return detail;
	}

	/** Types the text into the dialog on screen and taps its confirm button. */
	static void confirm(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ResourceIds.alert_input)).setText(text);
		dialog.findViewById(ResourceIds.confirm_btn).performClick();
	}

	/** Picks the item of the creator's menu (0 edit, 1 close, 2 cancel). */
	static void menu(TXGroupActivityDetailActivity detail, int item) {
		detail.rightButton.performClick();
		((android.widget.ListView) shadowOf(app()).getLatestPopupWindow().getContentView()
				.findViewById(ResourceIds.title_list)).performItemClick(null, item, 0);
	}

	@Test
	public void joinThenLeaveWithAReason() throws Exception {
		AccountEndpoints.User cy = user("cy", "North");
		AccountEndpoints.User di = user("di", null);
		ActivityEndpoints.Activity hike = server.activities.create(cy.id,
				server.social.create(cy.id, "Walkers", cy.school), "Hike");
		logOn(di);
		TXGroupActivityDetailActivity detail = detail(hike);
		assertEquals(detail.getString(ResourceIds2.group_activity_detail_activity_join_btn), detail.rightButton.getText());
		detail.rightButton.performClick();
		waitFor("joined", () -> detail.activity.isJoined());
		assertTrue(hike.members.contains(di.id));
		assertEquals(detail.getString(ResourceIds2.group_activity_detail_activity_exit_btn), detail.rightButton.getText());

		detail.rightButton.performClick();
		confirm("Sprained ankle");
		waitFor("left", () -> !detail.activity.isJoined());
		assertEquals("Sprained ankle", hike.leaveReasons.get(di.id));
		assertEquals(1, hike.members.size());
	}

	@Test
	public void theSponsorAgreesToCloseAndTheCreatorCancelsWithAReason() throws Exception {
		AccountEndpoints.User eve = user("eve", "North");
		AccountEndpoints.User fay = user("fay", null);
		SocialEndpoints.Group cooks = server.social.create(eve.id, "Cooks", eve.school);
		ActivityEndpoints.Activity dinner = server.activities.create(eve.id, cooks, "Dinner");
		dinner.sponsorId = fay.id;
		ActivityEndpoints.Activity lunch = server.activities.create(eve.id, cooks, "Lunch");

		logOn(eve);
		TXGroupActivityDetailActivity closing = detail(dinner);
		menu(closing, 1);
		waitFor("the closing request", () -> closing.rightButton.getVisibility() == android.view.View.GONE);
		assertEquals(ActivityEndpoints.STATUS_CLOSING, dinner.status);

		// the sponsor is asked on opening the activity, and agrees
		logOn(fay);
		TXGroupActivityDetailActivity sponsor = detail(dinner);
		assertEquals(sponsor.getString(ResourceIds2.group_activity_closing_btn), sponsor.rightButton.getText());
		confirm("Well done");
		waitFor("closed", () -> dinner.status == ActivityEndpoints.STATUS_CLOSED);
		assertEquals("Well done", dinner.reason);

		logOn(eve);
		TXGroupActivityDetailActivity canceling = detail(lunch);
		menu(canceling, 2);
		confirm("Rain");
		waitFor("canceled", () -> canceling.activity.getStatus() == ActivityEndpoints.STATUS_CANCELED);
		assertEquals("Rain", lunch.reason);
	}

	@Test
	public void commentLikeUnlikeAndFavoriteAnActivity() throws Exception {
		AccountEndpoints.User kit = user("kit", "North");
		ActivityEndpoints.Activity quiz = server.activities.create(kit.id,
				server.social.create(kit.id, "Quizzers", kit.school), "Quiz");
		logOn(kit);
		TXGroupActivityDetailActivity detail = detail(quiz);
		detail.findViewById(ResourceIds.moment_detail_comment_layout).performClick();
		Dialog box = ShadowDialog.getLatestDialog();
		((EditText) box.findViewById(ResourceIds.editor_input)).setText("Count me in");
		box.findViewById(ResourceIds.input_box_send_btn).performClick();
		waitFor("the comment", () -> server.comments.on(2, quiz.activityId, 0).size() == 1);
		assertEquals("Count me in", AppUtils.decodeBase64String(server.comments.on(2, quiz.activityId, 0).get(0).commentTextBase64));

		// a like, and (the like area taps again) an unlike
		detail.favoriteLayout.performClick();
		waitFor("liked", () -> detail.favoriteLayout.isClickable() && !AppUtils.isEmpty(detail.activity.getLikedByMe()));
		assertEquals(server.comments.likeOf(2, quiz.activityId, kit.id), detail.activity.getLikedByMe());
		detail.favoriteLayout.performClick();
		waitFor("unliked", () -> detail.favoriteLayout.isClickable() && AppUtils.isEmpty(detail.activity.getLikedByMe()));
		assertTrue(server.comments.on(2, quiz.activityId, 1).isEmpty());

		// opened again: the comment listed, the counts from the server
		TXGroupActivityDetailActivity again = detail(quiz);
		waitFor("the comments", () -> again.commentAdapter.getComments().size() == 1);
		assertEquals("1", text(again, ResourceIds.moment_detail_comment_btn));
		assertEquals("0", text(again, ResourceIds.moment_detail_favorite_btn));
		again.findViewById(ResourceIds.activity_detail_collection_btn).performClick();
		waitFor("favorited", () -> again.activity.isFavoritedByMe());
		assertEquals(quiz.activityId, server.favorites.of(kit.id).get(0).contentId);
	}

	/** The names on the list's rows, as its adapter has them now. */
	static List<String> names(android.widget.ListView list) {
		android.widget.Adapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			names.add(((TextView) rows.getView(i, null, list).findViewById(ResourceIds.activityname)).getText().toString());
		}
		return names;
	}

	@Test
	public void aGroupsListOpensTheTappedActivityAndRefreshesToTheNewest() throws Exception {
		AccountEndpoints.User gus = user("gus", "North");
		SocialEndpoints.Group runners = server.social.create(gus.id, "Runners", gus.school);
		server.activities.create(gus.id, server.social.create(gus.id, "Others", gus.school), "Elsewhere");
		ActivityEndpoints.Activity newest = null;
		for (int i = 0; i < 21; i++) {
			newest = server.activities.create(gus.id, runners, "Run " + i);
		}
		logOn(gus);
		TXGroupActivityListActivity list = launch(TXGroupActivityListActivity.class,
				new Intent().putExtra("intent_type", 1).putExtra("social_group", group(runners)));
		waitFor("the list", () -> list.adapter != null);
		assertEquals(20, names(list.listView).size());
		assertEquals("Run 20", names(list.listView).get(0));

		// a pull down loads the newest again
		Object first = list.adapter;
		WidgetsTest.drag(list.listView, 200, 600);
		waitFor("the refresh", () -> list.adapter != first);
		assertEquals("Run 20", names(list.listView).get(0));
		assertEquals(20, names(list.listView).size());

		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		TXActivity opened = (TXActivity) started(TXGroupActivityDetailActivity.class).getSerializableExtra("activity");
		assertEquals(newest.activityId, opened.getId());
	}

	@Test
	public void myActivitiesFilteredByStatusAndTheRankingBySegment() throws Exception {
		AccountEndpoints.User hal = user("hal", "North");
		AccountEndpoints.User ida = user("ida", null);
		SocialEndpoints.Group chess = server.social.create(ida.id, "Chess", hal.school);
		ActivityEndpoints.Activity open = server.activities.create(ida.id, chess, "Open game");
		ActivityEndpoints.Activity ended = server.activities.create(ida.id, chess, "Ended game");
		server.activities.create(ida.id, chess, "Not mine");
		server.activities.join(open, hal.id);
		server.activities.join(ended, hal.id);
		server.activities.join(open, user("jo", null).id);
		server.activities.close(ended);
		logOn(hal);

		TXMyActivitiesActivity mine = launch(TXMyActivitiesActivity.class, new Intent().putExtra("intent_type", 0));
		android.widget.ListView rows = mine.activitiesList.findViewById(ResourceIds.activityListView);
		waitFor("mine", () -> names(rows).size() == 2);
		assertEquals(List.of("Ended game", "Open game"), names(rows));
		mine.findViewById(ResourceIds.titlebar_right_button1).performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.menu_item_activitys_ranks_end).performClick();
		waitFor("the ended ones", () -> names(rows).size() == 1);
		assertEquals(List.of("Ended game"), names(rows));

		// the ranking: the hot segment puts the most members first, the new one the newest
		TXActivityRanksListActivity ranks = launch(TXActivityRanksListActivity.class, new Intent());
		android.widget.ListView ranked = ranks.ranksList.findViewById(ResourceIds.activityListView);
		waitFor("the hot ones", () -> names(ranked).indexOf("Open game") == 0);
		((android.view.ViewGroup) ranks.findViewById(ResourceIds.segment)).getChildAt(1).performClick();
		waitFor("the new ones", () -> names(ranked).indexOf("Not mine") == 0);
		// filtered: only the ended one
		ranks.rightButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.menu_item_activitys_ranks_end).performClick();
		waitFor("the ended ones", () -> !names(ranked).contains("Open game"));
		assertTrue(names(ranked).contains("Ended game"));
	}
}
