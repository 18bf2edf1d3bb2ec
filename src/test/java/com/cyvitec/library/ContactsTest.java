package com.cyvitec.library;

import static com.cyvitec.library.GroupTest.add;
import static com.cyvitec.library.GroupTest.befriend;
import static com.cyvitec.library.GroupTest.signIn;
import static com.cyvitec.library.GroupTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.library.ui.contact.SideBar;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessageText;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.ActivityEndpoints;
import com.cyvitec.server.GroupEndpoints;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.server.SocialEndpoints;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The contact jobs against the server stand-in: the contact picker in its six uses, the group
 * picker, contact search, the contacts screen, adding contacts and the user search results.
 */
public class ContactsTest extends ServerTestCase {

	/** A user with a school and the named friends in it, signed in (contacts synced). */
	static AccountEndpoints.User withFriends(String name, String... friends) {
		AccountEndpoints.User user = user(name, name + " School");
		for (String friend : friends) {
			befriend(user, user(friend, null));
		}
		signIn(user);
		return user;
	}

	static TXContactSelectActivity picker(int useType, Intent extras) {
		return launch(TXContactSelectActivity.class, extras.putExtra("contact_use_type", useType));
	}

	/** Ticks the contacts and confirms; gives the picker's result. */
	static Intent choose(TXContactSelectActivity picker, String... nickNames) {
		for (String nickName : nickNames) {
			tick(picker, nickName);
		}
		picker.rightButton.performClick();
		return shadowOf(picker).getResultIntent();
	}

	static String names(Object users) {
		List<String> names = new ArrayList<String>();
		for (Object user : (List<?>) users) {
			names.add(user instanceof TXUser ? ((TXUser) user).getNickName() : ((TXGroup) user).getName());
		}
		return names.toString();
	}

	static TXUser contact(AccountEndpoints.User user) {
		TXUser contact = new TXUser();
		contact.setId(user.id);
		contact.setNickName(user.nickName);
		return contact;
	}

	@Test
	public void pickerSortsByPinyinJumpsByLetterAndKeepsPreselectedAndLockedUsers() {
		withFriends("kai", "李雷", "韩梅", "amy");
		TXUser amy = contact(server.accounts.byName("amy"));
		TXUser sol = contact(user("sol", null));
		TXContactSelectActivity picker = picker(4, new Intent()
				.putExtra("select_contact_personal", new ArrayList<TXUser>(Arrays.asList(amy, sol)))
				.putExtra("contact_noneditable_list", new ArrayList<TXUser>(Arrays.asList(contact(server.accounts.byName("韩梅"))))));
		List<TXUser> sorted = new ArrayList<TXUser>();
		for (int i = 0; i < picker.adapter.getCount(); i++) {
			sorted.add((TXUser) picker.adapter.getItem(i));
		}
		assertEquals("[amy, 韩梅, 李雷]", names(sorted));

		// a touch on the side bar's "L" brings 李雷 (after the header row) up
		SideBar bar = (SideBar) picker.findViewById(ResourceIds.sidrbar);
		float y = bar.getHeight() * (11.5f / SideBar.LETTERS.length);
		bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals(3, picker.contactListView.getSelectedItemPosition());

		// sol, no contact, is listed in the header; 韩梅 cannot be changed
		assertEquals(1, picker.headerView.getChildCount());
		View locked = picker.adapter.getView(1, null, picker.contactListView);
		assertTrue(!((CheckBox) locked.findViewById(ResourceIds.friend_checkbox)).isEnabled());
		assertEquals("[amy, sol, 李雷]", names(choose(picker, "李雷").getSerializableExtra("select_contact_personal")));
	}

	@Test
	public void pickerReturnsWhatEachUseAsksFor() {
		withFriends("lou", "ann2", "bo2");
		// 1: one contact opens a chat with them, two make a group with them and open its chat
		choose(picker(1, new Intent()), "ann2");
		assertEquals(-server.accounts.byName("ann2").id, session(started(TXGroupsChatRoomActivity.class)).getId());
		choose(picker(1, new Intent()), "ann2", "bo2");
		GroupEndpoints.Group made = server.groups.group(session(started(TXGroupsChatRoomActivity.class)).getId());
		assertEquals("lou、ann2、bo2", made.name);
		assertEquals(3, server.groups.memberIds(made.id).size());

		// 2: forward the message to the picked contacts
		Intent forward = choose(picker(2, new Intent().putExtra("forward_message", new TXMessageText("hi"))), "bo2");
		assertEquals("[bo2]", names(forward.getSerializableExtra("select_contact_personal")));
		assertTrue(forward.getSerializableExtra("forward_message") instanceof TXMessageText);

		// 5: one sponsor, who may also be none
		TXContactSelectActivity sponsor = picker(5, new Intent());
		assertTrue(sponsor.rightButton.isEnabled());
		assertEquals("ann2", ((TXUser) choose(sponsor, "ann2").getSerializableExtra("selected_sponsor")).getNickName());

		// 6: assign coins to the picked contacts
		choose(picker(6, new Intent()), "bo2");
		Intent coins = started(TXAssignCoinActivity.class);
		assertEquals("[bo2]", names(coins.getSerializableExtra("select_contact_personal")));
	}

	static TXSession session(Intent chat) {
		return (TXSession) chat.getSerializableExtra("session");
	}

	static Intent groupsIntent;

	/** Opens the picker's group row and gives the group picker it starts. */
	static TXContactGroupSelectActivity groups(TXContactSelectActivity picker) {
		picker.groupLayout.performClick();
		groupsIntent = started(TXContactGroupSelectActivity.class);
		return launch(TXContactGroupSelectActivity.class, groupsIntent);
	}

	static void tapGroup(TXContactGroupSelectActivity groups, String name) {
		ListView list = (ListView) groups.findViewById(ResourceIds.contact_group_list);
		for (int i = 0; i < groups.groups.size(); i++) {
			if (groups.groups.get(i).getName().equals(name)) {
				View row = list.getAdapter().getView(i, null, list);
				if (row.hasOnClickListeners()) {
					row.performClick();
				} else {
					list.performItemClick(row, i, i);
				}
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void groupPickerReturnsGroupsOpensTheirChatOrAssignsCoinsToTheirMembers() {
		AccountEndpoints.User mo = user("mo", "Mo School");
		AccountEndpoints.User nia = user("nia", null);
		befriend(mo, nia);
		GroupEndpoints.Group art = server.groups.create(mo.id, "Art", "", null);
		SocialEndpoints.Group club = server.social.create(mo.id, "Club", mo.school);
		club.roster.members.add(nia.id);
		signIn(mo);
		// the social group as its screens keep it
		TXDataManager.getInstance().saveGroup(new Gson().fromJson(server.social.view(club, mo.id), TXGroup.class), mo.id);

		// 3: groups and contacts together
		TXContactSelectActivity picker = picker(3, new Intent());
		tick(picker, "nia");
		TXContactGroupSelectActivity groups = groups(picker);
		tapGroup(groups, "Art");
		groups.rightButton.performClick();
		shadowOf(picker).receiveResult(groupsIntent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
		Intent both = shadowOf(picker).getResultIntent();
		assertEquals("[Art]", names(both.getSerializableExtra("select_contact_group")));
		assertEquals("[nia]", names(both.getSerializableExtra("select_contact_personal")));

		// 1: a group's chat
		groups = groups(picker(1, new Intent()));
		tapGroup(groups, "Art");
		assertEquals(art.id, session(started(TXGroupsChatRoomActivity.class)).getId());

		// 6: coins for every member of the group
		groups = groups(picker(6, new Intent()));
		tapGroup(groups, "Club");
		assertEquals("[mo, nia]", names(started(TXAssignCoinActivity.class).getSerializableExtra("select_contact_personal")));
	}

	@Test
	public void contactSearchFindsSchoolUsersForThePicker() {
		AccountEndpoints.User ola = withFriends("ola", "pia");
		server.schools.join(ola.school, user("peg", null).id, SchoolEndpoints.ROLE_MEMBER, false);
		user("pet", null);
		TXContactSelectActivity picker = picker(4, new Intent());
		tick(picker, "pia");
		picker.filterEditButton.performClick();
		Intent intent = started(TXContactSearchActivity.class);
		TXContactSearchActivity search = launch(TXContactSearchActivity.class, intent);
		EditText field = (EditText) search.findViewById(ResourceIds.contact_search_edit);
		field.setText("p");
		GroupTest.pressAction(field);
		waitFor("found", () -> search.resultAdapter.getCount() == 2);
		// pia, already picked, stays as she is; peg is picked here
		assertTrue(!search.resultAdapter.getView(0, null, null).findViewById(ResourceIds.friend_checkbox).isEnabled());
		search.resultAdapter.getView(1, null, null).performClick();
		search.confirmButton.performClick();
		shadowOf(picker).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals("[peg, pia]", names(choose(picker).getSerializableExtra("select_contact_personal")));
	}

	@Test
	public void contactsScreenListsFriendsSearchesAndActsByMode() {
		withFriends("rex", "sue", "tia");
		// profile: a friend's row or search result opens the profile
		TXContactsActivity contacts = launch(TXContactsActivity.class, new Intent());
		GroupTest.tap(contacts, ResourceIds.contactsList, "sue");
		assertEquals("sue", ((TXUser) started(TXUserProfileActivity.class).getSerializableExtra("personal")).getNickName());
		((TXNavigationListView) contacts.findViewById(ResourceIds.contactsList)).searchEdit.setText("ti");
		ListView results = (ListView) contacts.findViewById(ResourceIds.search_listview);
		idle(100);
		assertEquals(1, results.getAdapter().getCount());
		results.performItemClick(results.getChildAt(0), 0, 0);
		assertEquals("tia", ((TXUser) started(TXUserProfileActivity.class).getSerializableExtra("personal")).getNickName());

		// select: taps toggle, done returns the picks
		contacts = launch(TXContactsActivity.class, new Intent().putExtra("select_contact_mode", true));
		GroupTest.tap(contacts, ResourceIds.contactsList, "sue");
		GroupTest.tap(contacts, ResourceIds.contactsList, "tia");
		GroupTest.tap(contacts, ResourceIds.contactsList, "tia");
		contacts.findViewById(ResourceIds.titlebar_right_button).performClick();
		assertEquals("[sue]", names(shadowOf(contacts).getResultIntent().getSerializableExtra("select_contact_personal")));

		// session (from main): a friend's row opens the chat with them
		contacts = launch(TXContactsActivity.class, new Intent().putExtra("EnterByMain", true));
		GroupTest.tap(contacts, ResourceIds.contactsList, "tia");
		assertEquals(-server.accounts.byName("tia").id, session(started(TXGroupsChatRoomActivity.class)).getId());
		assertTrue(contacts.isFinishing());
	}

	@Test
	public void addContactsSearchesPagedResultsAndInvitesBySmsOrWeChat() throws Exception {
		AccountEndpoints.User vera = user("vera", "Vera School");
		for (int i = 0; i < 22; i++) {
			user("kid" + i, null);
		}
		logOn(vera);
		TXAddContactsActivity add = launch(TXAddContactsActivity.class, new Intent());
		// a tap on the field to type into it
		add.searchEdit.requestFocus();
		shadowOf(add).setCurrentFocus(add.searchEdit); // Robolectric's activity does not track focus itself
		add.searchEdit.setText("kid");
		GroupTest.pressAction(add.searchEdit);
		TXListUserSearchResultActivity results = follow(TXListUserSearchResultActivity.class);
		assertEquals(20, results.userAdapter.getCount());
		// out of the server's reach, the next page fails and the footer stops loading
		AppConfig.setServerHost("127.0.0.1:1");
		ServiceGateway.reset();
		GroupTest.loadMore(results.userListView);
		View hint = results.userListView.findViewById(ResourceIds.xlistview_footer_hint_textview);
		waitFor("footer stopped", () -> hint.getVisibility() == View.VISIBLE);
		pointAppAtServer();
		GroupTest.loadMore(results.userListView);
		waitFor("next page", () -> results.userAdapter.getCount() == 22);
		idle(100);
		int last = results.userListView.getHeaderCount() + 21;
		results.userListView.performItemClick(null, last, last);
		assertEquals("kid21", ((TXUser) started(TXUserProfileActivity.class).getSerializableExtra("personal")).getNickName());

		// nothing found: a notice to confirm
		add.searchEdit.setText("nobody");
		GroupTest.pressAction(add.searchEdit);
		waitFor("notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		add.findViewById(ResourceIds.contact_add_friend_by_sms_button).performClick();
		Intent sms = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(add.getString(ResourceIds2.share_sms), sms.getStringExtra("sms_body"));
		// WeChat is not on this device (stubs/wechat): the invitation goes nowhere, the screen stays
		add.findViewById(ResourceIds.contact_add_friend_by_wechat_button).performClick();

		add.leftButton.performClick();
		assertTrue(add.isFinishing());
	}

	/** The user search results in the given mode over the users, with the callers' extras. */
	static TXListUserSearchResultActivity results(String type, Intent extras, AccountEndpoints.User... users) {
		ArrayList<TXUser> list = new ArrayList<TXUser>();
		for (AccountEndpoints.User user : users) {
			list.add(contact(user));
		}
		// as their callers (AddMembersHandler) do, with the members already in as join_members
		return launch(TXListUserSearchResultActivity.class, extras.putExtra("users", list).putExtra("type", type)
				.putExtra("join_members", new ArrayList<TXUser>()));
	}

	/** Ticks the rows' boxes of the named users and taps "finish". */
	static void finish(TXListUserSearchResultActivity results, String... nickNames) {
		for (String nickName : nickNames) {
			for (int i = 0; i < results.userAdapter.getCount(); i++) {
				if (results.userAdapter.getUser(i).getNickName().equals(nickName)) {
					results.userAdapter.getView(i, null, results.userListView).findViewById(ResourceIds.searchUserPortraitCheckbox).performClick();
				}
			}
		}
		results.rightButton.performClick();
	}

	@Test
	public void searchResultsAddThePickedToAGroupSocialGroupOrActivityOrPickASponsor() {
		AccountEndpoints.User wu = withFriends("wu", "xu", "yu");
		AccountEndpoints.User xu = server.accounts.byName("xu");
		AccountEndpoints.User yu = server.accounts.byName("yu");
		GroupEndpoints.Group chat = server.groups.create(wu.id, "Chat", "", null);
		SocialEndpoints.Group club = server.social.create(wu.id, "Club", wu.school);
		ActivityEndpoints.Activity hike = server.activities.create(wu.id, server.social.create(wu.id, "Walkers", wu.school), "Hike");

		// to a chat group; while the server cannot be reached nothing is added and the screen stays
		TXListUserSearchResultActivity add = results("search_adduser", new Intent().putExtra("groupId", chat.id)
				.putExtra("social_group_type", "0"), xu, yu);
		AppConfig.setServerHost("127.0.0.1:1");
		ServiceGateway.reset();
		finish(add, "xu");
		assertEquals(add.getString(ResourceIds2.add_failed), GroupTest.nextToast());
		assertTrue(!add.isFinishing());
		pointAppAtServer();
		add.rightButton.performClick();
		waitFor("added", add::isFinishing);
		assertEquals("[" + wu.id + ", " + xu.id + "]", server.groups.memberIds(chat.id).toString());

		// to a social group, to an activity, or back to the caller
		finish(results("search_adduser", new Intent().putExtra("groupId", club.id).putExtra("social_group_type", "1"), xu, yu), "yu");
		waitFor("joined the club", () -> club.roster.members.contains(yu.id));
		finish(results("search_adduser", new Intent().putExtra("groupId", 0).putExtra("request_type", 1)
				.putExtra("activityId", hike.activityId), xu, yu), "xu", "yu");
		waitFor("joined the hike", () -> hike.roster.members.size() == 3);
		TXListUserSearchResultActivity back = results("search_adduser", new Intent(), xu, yu);
		finish(back, "yu");
		assertEquals("[yu]", names(shadowOf(back).getResultIntent().getSerializableExtra("users")));

		// a sponsor: anyone but me
		TXListUserSearchResultActivity sponsor = results("search_select_sponsor", new Intent(), wu, xu);
		ShadowToast.reset();
		sponsor.userListView.performItemClick(null, sponsor.userListView.getHeaderCount(), 0);
		assertEquals(sponsor.getString(ResourceIds2.select_other_sponsor), GroupTest.nextToast());
		sponsor.userListView.performItemClick(null, sponsor.userListView.getHeaderCount() + 1, 0);
		assertEquals("xu", ((TXUser) shadowOf(sponsor).getResultIntent().getSerializableExtra("users")).getNickName());
	}
}
