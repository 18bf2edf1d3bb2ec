package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewFooter;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.ActivityEndpoints;
import com.cyvitec.server.GroupEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.server.SocialEndpoints;
import com.cyvitec.service.ServiceGateway;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The chat group jobs against the server stand-in: details, notification switch, chat, dismiss,
 * leave, edits, members, create, my groups.
 */
public class GroupTest extends ServerTestCase {

	/** The text of the latest toast, once there is one. */
	static String nextToast() {
		waitFor("toast", () -> toast() != null);
		return toast();
	}

	static String text(android.app.Activity activity, ViewGroup root, int id) {
		return ((TextView) (root == null ? activity.findViewById(id) : root.findViewById(id))).getText().toString();
	}

	/** Picks an item of the menu on screen (a TitlePopupWindow) as a tap on its row would. */
	static void pick(int index) {
		TitlePopupWindow menu = (TitlePopupWindow) shadowOf(app()).getLatestPopupWindow();
		ListView list = (ListView) menu.getContentView().findViewById(ResourceIds.title_list);
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		idle(0);
	}

	static TXGroupDetailActivity openDetail(int groupId) {
		TXGroup group = new TXGroup();
		group.setId(groupId);
		Intent intent = new Intent();
		intent.putExtra("social_group", group);
		TXGroupDetailActivity detail = launch(TXGroupDetailActivity.class, intent);
		waitFor("group loaded", () -> text(detail, null, ResourceIds.social_group_detail_name).length() > 0);
		return detail;
	}

	@Test
	public void detailShowsGroupSwitchesNotificationAndOpensChat() throws Exception {
		AccountEndpoints.User ann = user("ann", "North");
		AccountEndpoints.User bob = user("bob", null);
		GroupEndpoints.Group chess = server.groups.create(ann.id, "Chess", "We play", null, bob.id);
		logOn(ann);

		TXGroupDetailActivity detail = openDetail(chess.id);
		ViewGroup header = (ViewGroup) detail.findViewById(ResourceIds.groupDetailConent);
		assertEquals("Chess", text(detail, header, ResourceIds.social_group_detail_name));
		assertEquals("North", text(detail, header, ResourceIds.social_group_detail_school));
		assertEquals("ann", text(detail, header, ResourceIds.social_group_detail_creator_name));
		assertEquals("2", text(detail, header, ResourceIds.social_group_detail_members));
		assertEquals("We play", text(detail, header, ResourceIds.social_group_detail_description_textview));

		header.findViewById(ResourceIds.social_group_detail_notify_switch).performClick();
		waitFor("permission sent", () -> server.groups.member(chess.id, ann.id).notificationPermission == 1);
		waitFor("group saved", () -> DataManager.getInstance().findGroup(chess.id, ann.id, ann.school) != null);

		detail.rightButton.performClick();
		pick(0);
		TXSession session = (TXSession) started(TXGroupsChatRoomActivity.class).getSerializableExtra("session");
		assertEquals(chess.id, session.getId());
		assertEquals("Chess", session.getName());
	}

	/** Logs on through the logon screen, which syncs friends and groups into the database. */
	static void signIn(AccountEndpoints.User user) {
		typeLogon(user.name, PASSWORD);
		started(TXMainActivity.class);
	}

	static TXGroup stored(GroupEndpoints.Group group, AccountEndpoints.User user) {
		return DataManager.getInstance().findGroup(group.id, user.id, group.schoolId);
	}

	static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void creatorDismissesAndMemberLeavesAfterConfirming() {
		AccountEndpoints.User dan = user("dan", "West");
		AccountEndpoints.User eve = user("eve", null);
		GroupEndpoints.Group chess = server.groups.create(dan.id, "Chess", "", null, eve.id);
		GroupEndpoints.Group go = server.groups.create(eve.id, "Go", "", dan.school, dan.id);
		signIn(dan);
		assertEquals("Chess", stored(chess, dan).getName());
		assertEquals("Go", stored(go, dan).getName());

		TXGroupDetailActivity detail = openDetail(chess.id);
		detail.rightButton.performClick();
		pick(2);
		confirm();
		waitFor("dismissed", detail::isFinishing);
		assertNull(server.groups.group(chess.id));
		assertNull(stored(chess, dan));

		detail = openDetail(go.id);
		detail.rightButton.performClick();
		pick(1);
		confirm();
		assertEquals(detail.getString(ResourceIds2.social_group_leave_successs), nextToast());
		assertTrue(detail.isFinishing());
		assertEquals(1, server.groups.memberIds(go.id).size());
		assertNull(stored(go, dan));
	}

	static TXGroupDetailInfoActivity openInfo(GroupEndpoints.Group group, AccountEndpoints.User user) {
		Intent intent = new Intent();
		intent.putExtra("groupinfo", stored(group, user));
		return launch(TXGroupDetailInfoActivity.class, intent);
	}

	/** Opens the editor a row of the info screen starts, types, saves, and hands the result back. */
	static void edit(TXGroupDetailInfoActivity info, int row, String text) {
		info.findViewById(row).performClick();
		Intent intent = started(TXGroupChangeNameActivity.class);
		TXGroupChangeNameActivity editor = launch(TXGroupChangeNameActivity.class, intent);
		((EditText) editor.findViewById(ResourceIds.group_change_content_textview)).setText(text);
		editor.rightButton.performClick();
		waitFor("saved", editor::isFinishing);
		shadowOf(info).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	@Test
	public void editsNameDescriptionAndMyNickname() {
		AccountEndpoints.User fay = user("fay", "South");
		GroupEndpoints.Group chess = server.groups.create(fay.id, "Chess", "", null, user("gus", null).id);
		signIn(fay);
		TXGroupDetailInfoActivity info = openInfo(chess, fay);
		info.findViewById(ResourceIds.group_detail_info_join_button).performClick();
		started(TXGroupsChatRoomActivity.class);

		edit(info, ResourceIds.group_name_relativelayout, "Chess club");
		assertEquals("Chess club", server.groups.group(chess.id).name);
		assertEquals("Chess club", stored(chess, fay).getName());
		assertEquals("Chess club", DataManager.getInstance().getSession(chess.id, fay.id, 1, fay.school).getName());
		assertEquals("Chess club", text(info, null, ResourceIds.group_detail_info_name_textview));

		edit(info, ResourceIds.group_description_relativelayout, "Openings");
		assertEquals("Openings", server.groups.group(chess.id).description);
		assertEquals("Chess club", server.groups.group(chess.id).name);
		assertEquals("Openings", text(info, null, ResourceIds.group_detail_info_desc_textview));

		edit(info, ResourceIds.group_nickname_relativelayout, "Queen");
		assertEquals("Queen", server.groups.member(chess.id, fay.id).nickName);
		assertEquals("Queen", stored(chess, fay).getNickName());
		assertEquals("Queen", text(info, null, ResourceIds.group_detail_info_nickname_textview));
	}

	@Test
	public void olderInfoScreenShowsMembersSwitchesAndDismissesOrLeaves() {
		AccountEndpoints.User hal = user("hal", "Hill");
		AccountEndpoints.User ida = user("ida", null);
		GroupEndpoints.Group chess = server.groups.create(hal.id, "Chess", "Openings", null, ida.id);
		GroupEndpoints.Group go = server.groups.create(ida.id, "Go", "", hal.school, hal.id);
		signIn(hal);

		TXGroupDetailInfoActivity info = openInfo(chess, hal);
		assertEquals(String.valueOf(chess.id), text(info, null, ResourceIds.group_detail_info_id_textview));
		assertEquals("Chess", text(info, null, ResourceIds.group_detail_info_name_textview));
		assertEquals("hal", text(info, null, ResourceIds.group_detail_info_owner_textview));
		assertEquals("Openings", text(info, null, ResourceIds.group_detail_info_desc_textview));
		assertEquals("hal", text(info, null, ResourceIds.group_detail_info_nickname_textview));

		info.findViewById(ResourceIds.group_notification_switch).performClick();
		waitFor("permission sent", () -> server.groups.member(chess.id, hal.id).notificationPermission == 1);

		info.findViewById(ResourceIds.group_members_relativelayout).performClick();
		Intent members = started(TXListUserSearchResultActivity.class);
		assertEquals(2, ((java.util.List<?>) members.getSerializableExtra("users")).size());

		info.findViewById(ResourceIds.group_detail_info_leave_button).performClick();
		confirm();
		started(TXMainActivity.class);
		assertNull(server.groups.group(chess.id));
		assertNull(stored(chess, hal));

		info = openInfo(go, hal);
		info.findViewById(ResourceIds.group_detail_info_leave_button).performClick();
		started(TXMainActivity.class);
		assertEquals(1, server.groups.memberIds(go.id).size());
		assertNull(stored(go, hal));
	}

	@Test
	public void olderSearchJoinsAndOwnerEditsInline() throws Exception {
		AccountEndpoints.User jo = user("jo", "Dale");
		AccountEndpoints.User kim = user("kim", "Vale");
		GroupEndpoints.Group chess = server.groups.create(jo.id, "Chess", "", null);
		GroupEndpoints.Group go = server.groups.create(jo.id, "Go", "", null, kim.id);
		signIn(kim);

		TXGroupsSearchActivity search = launch(TXGroupsSearchActivity.class, new Intent());
		ListView list = (ListView) search.findViewById(ResourceIds.sessionList);
		waitFor("groups listed", () -> list.getAdapter().getCount() >= 2);
		search.searchInput.setText(String.valueOf(chess.id));
		search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("found", () -> list.getAdapter().getCount() == 1 && search.groups.get(0).getId() == chess.id);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		TXGroupsInfoActivity join = launch(TXGroupsInfoActivity.class, started(TXGroupsInfoActivity.class));
		waitFor("loaded", () -> "Chess".equals(text(join, null, ResourceIds.groups_info_name)));
		join.findViewById(ResourceIds.groups_info_exit_btn).performClick();
		waitFor("joined", join::isFinishing);
		assertTrue(server.groups.memberIds(chess.id).contains(kim.id));

		// the owner renames inline and gets the group back with code 10; the members row shows them
		logOn(jo);
		TXGroup mine = new TXGroup();
		mine.setId(go.id);
		mine.setName("Go");
		TXGroupsInfoActivity own = launch(TXGroupsInfoActivity.class, new Intent().putExtra("groupinfo", mine));
		waitFor("loaded", () -> own.nameInput.isEnabled());
		own.nameInput.setText("Go club");
		own.nameInput.onEditorAction(EditorInfo.IME_ACTION_NEXT); // the keyboard's "next" brings no key event
		assertEquals("Go", server.groups.group(go.id).name);
		own.nameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor("renamed", () -> own.groupModified);
		assertEquals("Go club", server.groups.group(go.id).name);
		own.onBackPressed();
		assertEquals(10, shadowOf(own).getResultCode());
		assertEquals("Go club", ((TXGroup) shadowOf(own).getResultIntent().getSerializableExtra("groupinfo")).getName());

		own.findViewById(ResourceIds.groups_info_members).performClick();
		TXGroupsMembersActivity grid = follow(TXGroupsMembersActivity.class);
		GridView members = (GridView) grid.findViewById(ResourceIds.groups_members_list);
		waitFor("members", () -> members.getAdapter().getCount() == 2);
	}

	/** Makes the two friends, the second one a member of the first one's school (as contacts are kept). */
	static void befriend(AccountEndpoints.User user, AccountEndpoints.User friend) {
		server.accounts.befriend(user.id, friend.id);
		server.schools.join(user.school, friend.id, SchoolEndpoints.ROLE_MEMBER, false);
	}

	/** Taps the contact's row in the picker. */
	static void tick(TXContactSelectActivity picker, String nickName) {
		ListAdapter adapter = picker.adapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (nickName.equals(((TXUser) adapter.getItem(i)).getNickName())) {
				adapter.getView(i, null, picker.contactListView).performClick();
				return;
			}
		}
		throw new AssertionError(nickName + " not in the picker");
	}

	/** Taps the list's "load more" footer. */
	static void loadMore(XListView list) {
		View footer = list.findViewById(ResourceIds.xlistview_footer_hint_textview);
		while (!(footer instanceof XListViewFooter)) {
			footer = (View) footer.getParent();
		}
		footer.performClick();
	}

	@Test
	public void membersPageAndAddFriendsThroughThePicker() {
		AccountEndpoints.User lee = user("lee", "Bay");
		AccountEndpoints.User ned = user("ned", null);
		AccountEndpoints.User oz = user("oz", null);
		befriend(lee, ned);
		befriend(lee, oz);
		int[] others = new int[21];
		for (int i = 0; i < others.length; i++) {
			others[i] = user("m" + i, null).id;
		}
		GroupEndpoints.Group chess = server.groups.create(lee.id, "Chess", "", null, others);
		signIn(lee);
		// oz stopped being a friend since the contacts were synced
		server.accounts.unfriend(lee.id, oz.id);

		TXGroupDetailActivity detail = openDetail(chess.id);
		detail.findViewById(ResourceIds.social_group_detail_members_RL).performClick();
		TXListUserSearchResultActivity members = follow(TXListUserSearchResultActivity.class);
		waitFor("first page", () -> members.userAdapter.getCount() == 20);
		// out of the server's reach, the next page fails and the footer stops loading
		AppConfig.setServerHost("127.0.0.1:1");
		ServiceGateway.reset();
		ShadowToast.reset();
		loadMore(members.userListView);
		assertEquals(members.getString(ResourceIds2.connect_server_error), nextToast());
		assertEquals(View.VISIBLE, members.userListView.findViewById(ResourceIds.xlistview_footer_hint_textview).getVisibility());
		pointAppAtServer();
		loadMore(members.userListView);
		waitFor("second page", () -> members.userAdapter.getCount() == 22);

		add(members, "oz");
		assertEquals("oz" + members.getString(ResourceIds2.groups_need_add_friend_first), nextToast());
		assertNull(DataManager.getInstance().getUser(oz.id, lee.id, lee.school));
		assertEquals(22, server.groups.memberIds(chess.id).size());

		add(members, "ned");
		waitFor("reloaded", () -> members.userAdapter.getCount() == 20 && members.pageIndex == 1);
		assertTrue(server.groups.memberIds(chess.id).contains(ned.id));
	}

	/** Picks the contact through the screen's "+" and the picker (use 4), as a tap on its row would. */
	static void add(TXBaseActivity host, String nickName) {
		host.rightButton.performClick();
		Intent intent = started(TXContactSelectActivity.class);
		assertEquals(4, intent.getIntExtra("contact_use_type", 0));
		TXContactSelectActivity picker = launch(TXContactSelectActivity.class, intent);
		tick(picker, nickName);
		ShadowToast.reset();
		picker.rightButton.performClick();
		shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Flings the row to the left, as a finger would, and taps the delete button it shows. */
	static void swipeDelete(XListView list, int row) {
		View view = list.getChildAt(list.getHeaderCount() + row);
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		float x = at[0] + view.getWidth() - 10, y = at[1] + view.getHeight() / 2;
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < 3; i++) {
			MotionEvent event = MotionEvent.obtain(time + 10 * i, time + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x - 50 * i, y, 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
		view.findViewById(ResourceIds.delete).performClick();
	}

	static XListView tab(View view) {
		return (XListView) view.findViewById(ResourceIds.group_tab_listview);
	}

	/** The number of users the tab's list shows. */
	static int rows(View view) {
		return ((HeaderViewListAdapter) tab(view).getAdapter()).getWrappedAdapter().getCount();
	}

	/** The row's view in the tab's list, laid out. */
	static View row(View view, int row) {
		idle(100);
		return tab(view).getChildAt(tab(view).getHeaderCount() + row);
	}

	/** Opens the members and requests of a group or an activity, and the creator kicks the second member. */
	static TXGroupRelatedActivity openRelatedAndKick(Intent intent) {
		TXGroupRelatedActivity related = launch(TXGroupRelatedActivity.class, intent);
		waitFor("members", () -> rows(related.memberList) == 2);
		idle(100);
		swipeDelete(tab(related.memberList), 1);
		waitFor("kicked", () -> rows(related.memberList) == 1);
		((ViewGroup) related.findViewById(ResourceIds.segment)).getChildAt(1).performClick();
		return related;
	}

	/** Refuses the first request with the reason typed into the dialog. */
	static void refuse(TXGroupRelatedActivity related, String reason) {
		row(related.applyList, 0).findViewById(ResourceIds.negative).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ResourceIds.alert_input)).setText(reason);
		dialog.findViewById(ResourceIds.confirm_btn).performClick();
	}

	@Test
	public void socialGroupCreatorKicksAnswersRequestsAndAdds() {
		AccountEndpoints.User pat = user("pat", "Ash");
		AccountEndpoints.User rita = user("rita", null);
		AccountEndpoints.User sam = user("sam", null);
		AccountEndpoints.User tom = user("tom", null);
		befriend(pat, tom);
		SocialEndpoints.Group club = server.social.create(pat.id, "Chess club", pat.school);
		club.roster.members.add(user("quinn", null).id);
		club.roster.requests.put(rita.id, 0);
		club.roster.requests.put(sam.id, 0);
		signIn(pat);

		TXGroupRelatedActivity related = openRelatedAndKick(new Intent().putExtra("intent_type",
				TXGroupRelatedActivity.TYPE_GROUP).putExtra("social_group",
				new Gson().fromJson(server.social.view(club, pat.id), TXGroup.class)));
		assertEquals("[" + pat.id + "]", club.roster.members.toString());
		waitFor("requests", () -> rows(related.applyList) == 2);
		row(related.applyList, 0).findViewById(ResourceIds.confirm).performClick();
		waitFor("accepted", () -> rows(related.memberList) == 2);
		assertTrue(club.roster.members.contains(rita.id));

		refuse(related, "Full");
		waitFor("refused", () -> Integer.valueOf(2).equals(club.roster.requests.get(sam.id)));
		assertEquals("Full", club.roster.reasons.get(sam.id));
		// the detail's members row counts the requests still waiting only
		assertEquals("2/0", text(SocialGroupTest.openDetail(club, pat), null, ResourceIds.social_group_detail_members));

		add(related, "tom");
		waitFor("added", () -> rows(related.memberList) == 3);
		assertTrue(club.roster.members.contains(tom.id));

		related.leftButton.performClick();
		assertEquals(-1, shadowOf(related).getResultCode());
	}

	@Test
	public void activityCreatorKicksRefusesAndAddsWhileOpen() {
		AccountEndpoints.User uma = user("uma", "Elm");
		AccountEndpoints.User vic = user("vic", null);
		AccountEndpoints.User wes = user("wes", null);
		befriend(uma, user("xia", null));
		ActivityEndpoints.Activity hike = server.activities.create(uma.id, server.social.create(uma.id, "Walkers", uma.school), "Hike");
		hike.roster.members.add(vic.id);
		hike.roster.requests.put(wes.id, 0);
		signIn(uma);

		TXGroupRelatedActivity related = openRelatedAndKick(new Intent().putExtra("intent_type",
				TXGroupRelatedActivity.TYPE_ACTIVITY).putExtra("activity",
				new Gson().fromJson(server.activities.view(hike, uma.id), TXActivity.class)));
		assertTrue(!hike.roster.members.contains(vic.id));
		waitFor("requests", () -> rows(related.applyList) == 1);
		refuse(related, "Late");
		waitFor("refused", () -> "Late".equals(hike.roster.reasons.get(wes.id)));

		add(related, "xia");
		assertEquals(related.getString(ResourceIds2.add_successfully), nextToast());
		assertEquals(2, hike.roster.members.size());

		// once canceled, no one is added
		related.activity.setStatus(2);
		ShadowToast.reset();
		related.rightButton.performClick();
		assertEquals(related.getString(ResourceIds2.group_activity_has_canceled_add), nextToast());
	}

	/** Taps the named row of a TXNavigationListView's list. */
	static void tap(android.app.Activity activity, int listId, String name) {
		ListView list = ((TXNavigationListView) activity.findViewById(listId)).getContentListView();
		idle(100);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = (TextView) list.getChildAt(i).findViewById(ResourceIds.friend_name);
			if (row != null && row.getText().toString().equals(name)) {
				list.performItemClick(list.getChildAt(i), i, 0);
				idle(100);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void myGroupsOpenAChatOrArePickedAndReturned() {
		AccountEndpoints.User yan = user("yan", "Oak");
		GroupEndpoints.Group art = server.groups.create(yan.id, "Art", "", null);
		GroupEndpoints.Group band = server.groups.create(yan.id, "Band", "", null);
		signIn(yan);

		TXGroupListActivity mine = launch(TXGroupListActivity.class, new Intent().putExtra("EnterByMain", true));
		tap(mine, ResourceIds.contactsList, "Band");
		assertEquals(band.id, ((TXSession) started(TXGroupsChatRoomActivity.class).getSerializableExtra("session")).getId());

		ArrayList<TXGroup> preselected = new ArrayList<TXGroup>();
		preselected.add(stored(art, yan));
		TXGroupListActivity picker = launch(TXGroupListActivity.class, new Intent().putExtra("select_contact_mode", true)
				.putExtra("select_contact_group", preselected));
		tap(picker, ResourceIds.contactsList, "Band");
		tap(picker, ResourceIds.contactsList, "Art");
		picker.rightButton.performClick();
		List<?> picked = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("select_contact_group");
		assertEquals(1, picked.size());
		assertEquals("Band", ((TXGroup) picked.get(0)).getName());
	}

	/** Presses the keyboard's action key, which sends the field's IME action. */
	static void pressAction(EditText field) {
		field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
	}

	@Test
	public void searchFindsActivitiesOrSocialGroupsAndOpensThem() throws Exception {
		AccountEndpoints.User zed = user("zed", "Pine");
		server.activities.create(zed.id, server.social.create(zed.id, "Walkers", zed.school), "Hike");
		server.social.create(zed.id, "Hiking club", zed.school);
		server.social.create(zed.id, "Chess club", zed.school);
		logOn(zed);

		TXGroupSearchActivity search = launch(TXGroupSearchActivity.class, new Intent());
		search.searchInput.setText("Hik");
		pressAction(search.searchInput);
		waitFor("activities shown", () -> search.searchList.getChildCount() == 1);
		search.searchList.performItemClick(search.searchList.getChildAt(0), 0, 0);
		assertEquals("Hike", ((TXActivity) started(TXGroupActivityDetailActivity.class).getSerializableExtra("activity")).getName());

		search.searchTypeSwitcher.performClick();
		pick(1);
		waitFor("social groups shown", () -> search.searchList.getChildCount() == 1 && search.groups.size() == 1);
		search.searchList.performItemClick(search.searchList.getChildAt(0), 0, 0);
		assertEquals("Hiking club", ((TXGroup) started(TXSocialGroupDetailActivity.class).getSerializableExtra("social_group")).getName());
	}

	@Test
	public void createGroupNeedsANameAndAShortDescriptionThenOpensIt() throws Exception {
		AccountEndpoints.User abe = user("abe", "Ivy");
		logOn(abe);
		TXAddContactsActivity add = launch(TXAddContactsActivity.class, new Intent());
		add.findViewById(ResourceIds.creat_group).performClick();
		TXGroupsCreateActivity create = follow(TXGroupsCreateActivity.class);
		EditText name = (EditText) create.findViewById(ResourceIds.group_detail_info_id_textview);
		EditText description = (EditText) create.findViewById(ResourceIds.groups_create_description_edittext);
		View button = create.findViewById(ResourceIds.groups_create_button);

		button.performClick();
		assertEquals(create.getString(ResourceIds2.create_group_name_empty), nextToast());
		name.setText("Poets");
		description.setText(new String(new char[300]).replace('\0', 'x'));
		ShadowToast.reset();
		button.performClick();
		assertEquals(create.getString(ResourceIds2.group_create_description_too_long), nextToast());

		description.setText("Verse");
		button.performClick();
		TXGroup group = (TXGroup) started(TXSocialGroupDetailActivity.class).getSerializableExtra("social_group");
		assertEquals("Poets", group.getName());
		assertEquals("Verse", server.groups.group(group.getId()).description);
		assertEquals(abe.school, server.groups.group(group.getId()).schoolId);
		assertEquals("Poets", DataManager.getInstance().findGroup(group.getId(), abe.id, abe.school).getName());
		assertEquals(-1, shadowOf(create).getResultCode());
	}

	@Test
	public void dismissedGroupShowsItsNotice() throws Exception {
		AccountEndpoints.User ann = user("cy", "East");
		logOn(ann);
		TXGroup gone = new TXGroup();
		gone.setId(1);
		Intent intent = new Intent();
		intent.putExtra("social_group", gone);
		TXGroupDetailActivity detail = launch(TXGroupDetailActivity.class, intent);
		assertEquals(detail.getString(ResourceIds2.group_is_not_exist), nextToast());
		assertTrue(detail.isFinishing());
	}
}
