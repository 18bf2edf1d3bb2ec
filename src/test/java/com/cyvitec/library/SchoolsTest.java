package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.ServerTestCase;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.server.AccountEndpoints.User;
import com.cyvitec.server.SchoolEndpoints;
import com.cyvitec.server.SchoolEndpoints.School;
import com.cyvitec.service.ServiceApi;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The school ("square") jobs through their screens against the server stand-in: pick the profile
 * school, my schools, school details and its role menu, invite codes, members, the no-school
 * options, nickname, create/edit, join by code and the topic picker.
 */
public class SchoolsTest extends ServerTestCase {

	@Test
	public void profileSchoolPickSetsTheUsersSchool() throws Exception {
		User ann = user("ann", "Ann North");
		School south = joined(ann, "Ann South", SchoolEndpoints.ROLE_MEMBER);
		logOnAndSync(user("bob", "Bob Elsewhere")); // another account used the phone before
		logOnAndSync(ann);
		TXListSchoolActivity list = launch(TXListSchoolActivity.class, new Intent());
		ListView rows = list.schoolListView.getContentListView();
		assertEquals(2, rows.getAdapter().getCount()); // ann's own
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (((TXSchool) rows.getAdapter().getItem(i)).getName().equals("Ann South")) {
				rows.performItemClick(null, i, i);
			}
		}
		waitFor("the school saved", list::isFinishing);
		assertEquals(south.schoolId, server.accounts.user(ann.id).school);
		assertEquals(south.schoolId, UserSession.getInstance().user.getSchool());
	}

	@Test
	public void mySchoolsMarkTheDefault() throws Exception {
		User dan = user("dan", "Dan Home");
		joined(dan, "Dan Club", SchoolEndpoints.ROLE_MEMBER);
		logOn(dan);
		TXMySchoolListActivity mine = launch(TXMySchoolListActivity.class, new Intent());
		waitFor("the server's schools", () -> mine.schoolAdapter.getCount() == 2);
		for (int i = 0; i < 2; i++) {
			View row = mine.schoolAdapter.getView(i, null, mine.schoolList);
			String name = ((TextView) row.findViewById(ResourceIds.my_school_item_name)).getText().toString();
			assertEquals(name, name.equals("Dan Home") ? View.VISIBLE : View.INVISIBLE,
					row.findViewById(ResourceIds.my_school_item_default).getVisibility());
		}
	}

	@Test
	public void detailMenuFollowsTheRole() throws Exception {
		User eve = user("eve", "Eve Own");
		School admin = joined(eve, "Eve Admin", SchoolEndpoints.ROLE_ADMIN);
		School member = joined(eve, "Eve Member", SchoolEndpoints.ROLE_MEMBER);
		logOnAndSync(eve);
		assertEquals(texts(ResourceIds2.square_detail_edit, ResourceIds2.square_detail_Invite,
				ResourceIds2.square_detail_dismiss), menu(detail(server.accounts.user(eve.id).school)));
		assertEquals(texts(ResourceIds2.square_detail_Invite, ResourceIds2.square_detail_quit),
				menu(detail(admin.schoolId)));
		assertEquals(texts(ResourceIds2.square_detail_quit), menu(detail(member.schoolId)));
	}

	@Test
	public void quitSwitchesToTheSchoolLeft() throws Exception {
		User fay = user("fay", "Fay Home");
		String home = server.accounts.user(fay.id).school;
		School club = joined(fay, "Fay Club", SchoolEndpoints.ROLE_MEMBER);
		server.accounts.user(fay.id).school = club.schoolId;
		logOnAndSync(fay);
		TXSchoolDetailActivity detail = detail(club.schoolId);
		pick(detail, ResourceIds2.square_detail_quit);
		confirm();
		Intent main = started(TXMainActivity.class);
		assertTrue(main.getBooleanExtra("back_to_main_and_all_reload_server", false));
		assertNull(server.schools.member(club.schoolId, fay.id));
		assertEquals(home, UserSession.getInstance().schoolId);
		assertNull(TXDataManager.getInstance().getSchool(club.schoolId, fay.id).schoolId);
	}

	@Test
	public void dismissingTheLastSchoolOffersTheOptions() throws Exception {
		User gus = user("gus", "Gus Only");
		logOnAndSync(gus);
		String school = server.accounts.user(gus.id).school;
		pick(detail(school), ResourceIds2.square_detail_dismiss);
		confirm();
		started(TXSchoolOptionActivity.class);
		assertNull(server.schools.school(school));
		assertEquals("", UserSession.getInstance().schoolId);
	}

	@Test
	public void switchesSetDefaultAndNotifications() throws Exception {
		User hal = user("hal", "Hal Home");
		School club = joined(hal, "Hal Club", SchoolEndpoints.ROLE_MEMBER);
		logOnAndSync(hal);
		TXSchoolDetailActivity detail = detail(club.schoolId);
		detail.notifySwitch.performClick();
		waitFor("notifications set", () -> server.schools.member(club.schoolId, hal.id).allowMessageNotification == 1);
		waitFor("stored", () -> TXDataManager.getInstance().getSchool(club.schoolId, hal.id).allowMessageNotification == 1);
		detail.defaultSwitch.performClick();
		started(TXMainActivity.class);
		assertEquals(club.schoolId, server.accounts.user(hal.id).school);
		assertEquals(club.schoolId, UserSession.getInstance().schoolId);
		assertTrue(TXDataManager.getInstance().getSchool(club.schoolId, hal.id).isDefault);
	}

	@Test
	public void inviteCodeShowsCodeAndExpiryOrRefusesAMember() throws Exception {
		User ivy = user("ivy", "Ivy Own");
		School other = joined(ivy, "Ivy Admin", SchoolEndpoints.ROLE_ADMIN);
		logOnAndSync(ivy);
		TXSchoolInviteCodeActivity invite = launch(TXSchoolInviteCodeActivity.class,
				new Intent().putExtra("school", stored(server.accounts.user(ivy.id).school, ivy)));
		waitFor("a code", () -> invite.codeEdit.getText().length() > 0);
		SchoolEndpoints.Invitation code = server.schools.invitation(invite.codeEdit.getText().toString());
		assertEquals(server.accounts.user(ivy.id).school, code.schoolId);
		assertEquals(app().getString(ResourceIds2.school_invite_expiration, SchoolEndpoints.INVITATION_HOURS),
				invite.expirationView.getText().toString());

		// no longer an admin there: 40016
		server.schools.member(other.schoolId, ivy.id).roleType = SchoolEndpoints.ROLE_MEMBER;
		launch(TXSchoolInviteCodeActivity.class, new Intent().putExtra("school", stored(other.schoolId, ivy)));
		waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& app().getString(ResourceIds2.school_invite_error_40016).equals(
						shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(TXSchool.ROLE_MEMBERS, stored(other.schoolId, ivy).roleType);
	}

	@Test
	public void ownerManagesMembersByRole() throws Exception {
		User olga = user("olga", "Olga School");
		String school = server.accounts.user(olga.id).school;
		User al = member(school, "al", SchoolEndpoints.ROLE_ADMIN);
		User mia = member(school, "mia", SchoolEndpoints.ROLE_MEMBER);
		User max = member(school, "max", SchoolEndpoints.ROLE_MEMBER);
		logOnAndSync(olga);
		TXSchoolMemberListActivity members = launch(TXSchoolMemberListActivity.class,
				new Intent().putExtra("school", stored(school, olga)));
		waitFor("the members", () -> members.memberAdapter.getCount() == 4);
		List<Integer> roles = new ArrayList<Integer>();
		for (TXUser user : members.memberAdapter.getUsers()) {
			roles.add(user.getRoleType());
		}
		assertEquals(Arrays.asList(3, 2, 1, 1), roles);

		manage(members, mia, ResourceIds.set_admin);
		waitFor("mia admin", () -> server.schools.member(school, mia.id).roleType == SchoolEndpoints.ROLE_ADMIN);
		manage(members, al, ResourceIds.cancel_admin);
		waitFor("al member", () -> server.schools.member(school, al.id).roleType == SchoolEndpoints.ROLE_MEMBER);
		manage(members, max, ResourceIds.kick_out);
		waitFor("max out", () -> server.schools.member(school, max.id) == null);
		waitFor("the list reloaded", () -> members.memberAdapter.getCount() == 3);
	}

	@Test
	public void ownerHandsTheSchoolOver() throws Exception {
		User pia = user("pia", "Pia School");
		String school = server.accounts.user(pia.id).school;
		User ned = member(school, "ned", SchoolEndpoints.ROLE_MEMBER);
		logOnAndSync(pia);
		TXSchoolMemberListActivity members = launch(TXSchoolMemberListActivity.class,
				new Intent().putExtra("school", stored(school, pia)));
		waitFor("the members", () -> members.memberAdapter.getCount() == 2);
		manage(members, ned, ResourceIds.set_owner);
		confirm();
		waitFor("the screen closed", members::isFinishing);
		assertEquals(ned.id, server.schools.school(school).ownerId);
		assertEquals(SchoolEndpoints.ROLE_MEMBER, server.schools.member(school, pia.id).roleType);
		assertEquals(TXSchool.ROLE_MEMBERS, stored(school, pia).roleType);
	}

	@Test
	public void ownerOfACustomerSchoolTapsAnAdminsManageIcon() throws Exception {
		User una = user("una", "Una School");
		String school = server.accounts.user(una.id).school;
		server.schools.school(school).customerName = "Acme";
		User vic = member(school, "vic", SchoolEndpoints.ROLE_ADMIN);
		logOnAndSync(una);
		TXSchoolMemberListActivity members = launch(TXSchoolMemberListActivity.class,
				new Intent().putExtra("school", stored(school, una)));
		waitFor("the members", () -> members.memberAdapter.getCount() == 2);
		View manage = members.memberAdapter.getView(1, null, members.membersListView).findViewById(ResourceIds.manage);
		assertEquals(vic.id, members.memberAdapter.getUsers().get(1).getId());
		assertEquals(View.VISIBLE, manage.getVisibility());
		// a customer school has no action sheet for owner on admin: the tap opens none
		int shown = ShadowDialog.getShownDialogs().size();
		manage.performClick();
		idle(0);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertFalse(members.isFinishing());
	}

	@Test
	public void noSchoolOptionsOpenCreateAndJoin() throws Exception {
		User kim = user("kim", null);
		logOn(kim);
		TXSchoolOptionActivity options = launch(TXSchoolOptionActivity.class, new Intent());
		options.onBackPressed();
		assertFalse(options.isFinishing());
		options.createButton.performClick();
		Intent create = started(TXSquareCreateActivity.class);
		assertTrue(create.getBooleanExtra("EnterByMain", false));
		assertFalse(create.getBooleanExtra("IS_SHOW_DEFAULT", true));
		options.joinButton.performClick();
		assertTrue(started(TXSquareJoin.class).getBooleanExtra("EnterByMain", false));
	}

	@Test
	public void nicknameInSchoolIsCheckedAndSaved() throws Exception {
		User lea = user("lea", "Lea School");
		logOnAndSync(lea);
		String school = server.accounts.user(lea.id).school;
		TXScoolChangeNameActivity change = launch(TXScoolChangeNameActivity.class,
				new Intent().putExtra("school", stored(school, lea)).putExtra("type", "nickname"));
		EditText name = (EditText) change.findViewById(ResourceIds.group_change_content_textview);
		name.setText("   ");
		change.rightButton.performClick();
		toastShown(ResourceIds2.groups_nickname_cant_be_empty);
		name.setText("Teacher Lea");
		change.rightButton.performClick();
		waitFor("saved", change::isFinishing);
		assertEquals("Teacher Lea", server.schools.member(school, lea.id).nickname);
		assertEquals("Teacher Lea", stored(school, lea).nickname);
	}

	@Test
	public void createSchoolWithPictureAndRefuseATakenName() throws Exception {
		User max = user("mo", "Mo Home");
		logOnAndSync(max);
		TXSquareCreateActivity create = typeSchool("Mo New", "A new one");
		create.headerImage.performClick();
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.open_album).performClick();
		Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
		shadowOf(create).receiveResult(album, 12, new Intent().putExtra("photo_select_list", picture()));
		create.rightButton.performClick();
		waitFor("the school", () -> server.schools.byName("Mo New") != null);
		assertTrue(started(TXMainActivity.class).getBooleanExtra("back_to_main_and_add_new_school", false));
		School made = server.schools.byName("Mo New");
		assertEquals("A new one", made.schoolDesc);
		assertNotNull(server.files.file(made.thumbnailId));
		assertEquals("Mo New", stored(made.schoolId, max).schoolName);

		typeSchool("Mo New", "again").rightButton.performClick();
		toastShown(ResourceIds2.square_create_name_exist);
	}

	@Test
	public void ownerEditsTheSchool() throws Exception {
		User ola = user("ola", "Ola Old");
		logOnAndSync(ola);
		String school = server.accounts.user(ola.id).school;
		TXSquareCreateActivity edit = launch(TXSquareCreateActivity.class,
				new Intent().putExtra("school", stored(school, ola)));
		((EditText) edit.findViewById(ResourceIds.square_name)).setText("Ola Renamed");
		edit.rightButton.performClick();
		waitFor("the edit", edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("Ola Renamed", server.schools.school(school).schoolName);
		assertEquals("Ola Renamed", stored(school, ola).schoolName);
	}

	@Test
	public void joinByCodeOrSayWhyNot() throws Exception {
		User rex = user("rex", "Rex Home");
		School club = server.schools.create(user("rita", null).id, "Rita Club");
		logOnAndSync(rex);
		assertEquals(app().getString(ResourceIds2.square_joinNo_not_exist), joinRefused("999999x"));
		SchoolEndpoints.Invitation old = server.schools.invite(club.schoolId);
		old.expiresAt = 0;
		assertEquals(app().getString(ResourceIds2.square_joinNo_expire), joinRefused(old.code));

		TXSquareJoin join = typeCode(server.schools.invite(club.schoolId).code);
		started(TXMainActivity.class);
		String joined = app().getString(ResourceIds2.square_join_success, "Rita Club");
		waitFor(joined, () -> joined.equals(toast()));
		assertNotNull(server.schools.member(club.schoolId, rex.id));
		assertEquals("Rita Club", stored(club.schoolId, rex).schoolName);
		assertTrue(join.isFinishing());

		assertEquals(app().getString(ResourceIds2.square_joinNo_exist),
				joinRefused(server.schools.invite(club.schoolId).code));
	}

	@Test
	public void topicPickerListsMyTopicsAndReturnsOne() throws Exception {
		User tom = user("tom", null);
		logOn(tom);
		TXMoment moment = new TXMoment();
		moment.setMomentIdText(server.uuid());
		moment.setUserId(tom.id);
		moment.setTopics(Collections.singletonMap(7L, "Sports day"));
		moment.setCreateMomentDate(new java.util.Date());
		TXDataManager.getInstance().saveMoment(moment, tom.id);
		TXSelectTopicActivity picker = launch(TXSelectTopicActivity.class, new Intent());
		ListView topics = (ListView) picker.findViewById(ResourceIds.topicList);
		assertEquals(1, topics.getAdapter().getCount());
		topics.performItemClick(null, 0, 0);
		assertEquals("Sports day", shadowOf(picker).getResultIntent().getStringExtra("topic"));
		assertTrue(picker.isFinishing());
	}

	// ---- helpers

	/** Logs on and stores the user's schools as the app's sync does. */
	private static void logOnAndSync(User user) throws Exception {
		logOn(user);
		TXDataManager.getInstance().saveSchools(ServiceApi.getSchools(user.id).getSchoolList(), user.id);
	}

	/** A school of another owner that the user joined with the role. */
	private static School joined(User user, String name, int role) {
		School school = server.schools.create(user(name.replace(' ', '_') + "_owner", null).id, name);
		server.schools.join(school.schoolId, user.id, role, false);
		return school;
	}

	private static User member(String schoolId, String name, int role) {
		User user = user(name, null);
		server.schools.join(schoolId, user.id, role, false);
		return user;
	}

	private static TXSchool stored(String schoolId, User user) {
		return TXDataManager.getInstance().getSchool(schoolId, user.id);
	}

	private static TXSchoolDetailActivity detail(String schoolId) {
		return launch(TXSchoolDetailActivity.class, new Intent().putExtra("school", stored(schoolId,
				server.accounts.user(UserSession.getInstance().user.getId()))));
	}

	private static List<String> texts(int... ids) {
		List<String> texts = new ArrayList<String>();
		for (int id : ids) {
			texts.add(app().getString(id));
		}
		return texts;
	}

	/** Opens the title bar's menu and gives its items' texts. */
	private static List<String> menu(TXBaseActivity activity) {
		activity.rightButton.performClick();
		ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView()
				.findViewById(ResourceIds.title_list);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.add(((com.cyvitec.library.view.PopupItem) list.getAdapter().getItem(i)).title.toString());
		}
		return texts;
	}

	private static void pick(TXBaseActivity activity, int item) {
		int position = menu(activity).indexOf(app().getString(item));
		ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView()
				.findViewById(ResourceIds.title_list);
		list.performItemClick(null, position, position);
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	/** Taps the member row's manage icon and then the button of the action sheet. */
	private static void manage(TXSchoolMemberListActivity members, User user, int button) {
		List<TXUser> users = members.memberAdapter.getUsers();
		for (int i = 0; i < users.size(); i++) {
			if (users.get(i).getId() == user.id) {
				members.memberAdapter.getView(i, null, members.membersListView).findViewById(ResourceIds.manage)
						.performClick();
			}
		}
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(button).performClick();
		idle(0);
	}

	private static void toastShown(int text) {
		waitFor(app().getString(text), () -> app().getString(text).equals(toast()));
	}

	private static TXSquareCreateActivity typeSchool(String name, String description) {
		TXSquareCreateActivity create = launch(TXSquareCreateActivity.class,
				new Intent().putExtra("EnterByMain", true).putExtra("IS_SHOW_DEFAULT", false));
		((EditText) create.findViewById(ResourceIds.square_name)).setText(name);
		((EditText) create.findViewById(ResourceIds.square_description)).setText(description);
		return create;
	}

	/** A small JPEG on the device, as the album hands it back. */
	private static ArrayList<String> picture() throws Exception {
		File file = new File(app().getCacheDir(), "header.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return new ArrayList<String>(Collections.singletonList(file.getPath()));
	}

	private static TXSquareJoin typeCode(String code) {
		TXSquareJoin join = launch(TXSquareJoin.class, new Intent());
		join.numberInput.setText(code);
		join.submitButton.performClick();
		return join;
	}

	/** Types the code and gives the error the screen shows. */
	private static String joinRefused(String code) {
		TXSquareJoin join = typeCode(code);
		TextView error = (TextView) join.findViewById(ResourceIds.square_joinin_error_info);
		waitFor("the error", () -> error.getVisibility() == View.VISIBLE);
		return error.getText().toString();
	}
}
